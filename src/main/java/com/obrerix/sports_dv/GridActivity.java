/*
 * Browses photos and videos that are either on the camera device's SD card or already downloaded
 * to the phone. The SD card is reached through the wifination native calls and through events
 * posted on EventBus. In SD mode a GridView driven by MyAdapter shows nodes_local_P_SD or
 * nodes_local_V_SD, which fill page by page as GP4225_RevFile events arrive. Missing thumbnails
 * are then fetched one at a time from downloadThumbnail_List, and tapped files are downloaded one
 * at a time from download_List. Phone mode switches to a RecyclerView fed by PhotoLoader, while
 * edit mode marks nodes through nOp and device deletes run as a chain where each reply sends the
 * next request. Because several handlers run in ThreadMode.ASYNC, the lock field guards the node
 * lists, lock_ReadThumb the thumbnail queue and lock_down the download queue.
 */
package com.obrerix.sports_dv;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrerix.sports_dv.Album.OnItemClickListener;
import com.obrerix.sports_dv.Album.PhotoGridAdapter;
import com.obrerix.sports_dv.Album.PhotoLoader;
import com.obrerix.sports_dv.databinding.ActivityGridBinding;
import com.obrerix.wifination.GP4225_Device;
import com.obrerix.wifination.jh_dowload_callback;
import com.obrerix.wifination.wifination;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;


/**
 * All buttons share this activity as their click listener, and onClick tells them apart by
 * comparing the view against the binding fields.
 */
public class GridActivity extends AppCompatActivity implements View.OnClickListener {
    private final String TAG = "GridActivity";
    private ActivityGridBinding binding;
    private MyAdapter myAdapter;
    /**
     * Raised to stop work in progress: GP4225_RevFile drops pages while it is true,
     * F_DownloadThumb_Next stops rescanning, a device delete chain ends and the phone delete loop
     * stops collecting. F_Init raises it before clearing a list and F_GetAllL_SD lowers it once
     * the device is in browse mode, so pages still arriving for an earlier request are ignored.
     */
    private boolean bExit = false;
    /**
     * SD photos and SD videos are kept in separate lists so switching type can show an already
     * read list again without asking the device; bGetSDOK_P and bGetSDOK_V record which list is
     * complete.
     */
    private List<MyNode> nodes_local_P_SD;
    private List<MyNode> nodes_local_V_SD;
    /**
     * Guards the node lists while GP4225_RevFile adds and sorts on a background thread and
     * MyAdapter.getCount, getView and F_setNodes read or swap them; NeedDeleteOK also holds it
     * while pruning the phone list.
     */
    private final ReentrantLock lock = new ReentrantLock();
    /**
     * Guards downloadThumbnail_List, which the scroll listener, the UI thread and ASYNC event
     * handlers all change.
     */
    private final ReentrantLock lock_ReadThumb = new ReentrantLock();
    /**
     * The list shown in SD mode; it is the same object as one of the two lists above, so removing
     * from it removes from that list.
     */
    private List<MyNode> nodes;
    private boolean bGetLocallOK = false;
    private boolean bGetSDOK_P = false;
    private boolean bGetSDOK_V = false;
    private boolean bEdit = false;
    private ObjectAnimator objectAnimator;
    /**
     * Grid width in pixels, -1 until first measured; F_SetAdapter defers column setup with post
     * until layout has given a width.
     */
    private int nScreenW = -1;
    /**
     * Paging state for the SD file list: nCountFile is the device's total for the current type and
     * nReadFiles the number of entries received so far, skipped ones included.
     */
    private int nCountFile = 0;
    private int nReadStart = 0;
    private int nReadFiles = 0;
    private int nReadFiles_A = 0;
    /**
     * Nodes whose thumbnail still has to be fetched, sorted like the grid; the head is the one
     * being fetched.
     */
    private List<MyNode> downloadThumbnail_List;
    private String sThumbnailPath;
    private final ReentrantLock lock_down = new ReentrantLock();
    /**
     * Nodes queued for download; the head is the transfer in progress, and callers only start a
     * transfer when the queue has just grown to one entry.
     */
    private List<MyNode> download_List;
    /**
     * Node whose file transfer is under way; DownloadFile applies progress to it, and it is
     * cleared when the transfer ends or fails.
     */
    private MyNode download_node;
    boolean bExitReadThumb = false;
    /**
     * Node whose thumbnail request is under way; the thumbnail completion and failure handlers use
     * it to pop the queue.
     */
    private MyNode download_nodeThumb;
    boolean bContinueReadThumb = false;
    /**
     * Blocks a second delete run while one is going; reset by Delete_OK, NeedDeleteOK and leaving
     * SD edit mode.
     */
    boolean bDeletting = false;
    /**
     * Runs the 2.5 second thumbnail watchdog posted by F_CheckGetThumbOK.
     */
    private Handler checkThumbHandler;
    /**
     * Number of rescans F_DownloadThumb_Next has made of the visible items since the last reset to
     * 0 by a scroll stop or F_StartReadThumb. Three are allowed: the count goes 1, 2, 3, and at 3
     * the check nReadThumb<=2 fails.
     */
    int nReadThumb = -1;
    /**
     * Cleared when a thumbnail request starts and set when one finishes or fails; the watchdog
     * only retries while it is still false.
     */
    boolean bGetFileThumOK = false;

    /**
     * Number of entries requested per file-list page.
     */
    private static final int D_Size = 20;

    /**
     * When the classic grid stops scrolling, thumbnail retries are reset and the visible items are
     * queued again through the NeedReadThumb event.
     */
    private final AbsListView.OnScrollListener LIST_GRID_LISTENER = new AbsListView.OnScrollListener(){
        @Override
        public void onScrollStateChanged(AbsListView absListView, int OnScrollState) {
            switch (OnScrollState){
                case SCROLL_STATE_IDLE:
                    binding.gridView.getFirstVisiblePosition();
                    binding.gridView.getLastVisiblePosition();

                    nReadThumb = 0;
                    EventBus.getDefault().post("1","NeedReadThumb");
                break;
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int first, int visibleItemCount, int totalItemCount) {
        }
    };
    /**
     * Takes a string resource id; 0 or less, such as the -1 callers pass, means empty text.
     */
    private void F_progressBar(final boolean bTure, final int rStr)
    {
        String sStr = "";
        if(rStr>0)
            sStr = getString(rStr);
        F_progressBar(bTure,sStr);
    }

    /**
     * Posted to the UI thread so ASYNC handlers and the list thread can call it. The animator only
     * starts when the view turns visible, so repeated calls while busy don't restart the rotation;
     * hiding always cancels it.
     */
    private void F_progressBar(final boolean bTure,String sStr) {
        runOnUiThread(() -> {
            if (bTure) {
                binding.infoText.setText(sStr);
                if (binding.progressBarView.getVisibility() != View.VISIBLE) {
                    binding.progressBarView.setVisibility(View.VISIBLE);
                    objectAnimator.start();
                }
            } else {

                objectAnimator.cancel();
                binding.progressBarView.setVisibility(View.GONE);
                binding.infoText.setText(sStr);
            }
        });
    }

    /**
     * Builds the screen, creates both handlers before anything can post to them, and picks SD or
     * phone mode from MyApp.bBrowFromLocalAndSDDownloaded.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.NoFileView.setVisibility(View.GONE);
        binding.btnAction.setVisibility(View.VISIBLE);
        readThumb_Handler = new Handler(getMainLooper());

        // Cached SD thumbnails live in the app's external files directory under sd-Thumbnail,
        // named in GP4225_RevFile from the remote name and length.
        sThumbnailPath = this.getApplication().getExternalFilesDir("sd-Thumbnail").getAbsolutePath();
        download_List = new ArrayList<>();
        downloadThumbnail_List = new ArrayList<>();

        checkThumbHandler = new Handler(getMainLooper());

        binding.gridView.setOnScrollListener(LIST_GRID_LISTENER);
        binding.progressBarView.setVisibility(View.GONE);

        // The spinner image turns once every 2 seconds for as long as the busy view is shown.
        objectAnimator = ObjectAnimator.ofFloat(binding.progressBarImage, "rotation", 0f, 360f);
        objectAnimator.setDuration(2000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
        objectAnimator.setInterpolator(new LinearInterpolator()); // constant rotation speed



        binding.noSDAerlt.setVisibility(View.GONE);

        binding.getRoot().post(() -> MyApp.F_adjLiuHaiScreen(GridActivity.this, binding.title, 0));

        nodes_local_P_SD = new ArrayList<>();
        nodes_local_V_SD = new ArrayList<>();



        MyApp.F_MakeFullScreen(this);
        F_DispBrowPhoto_Video();
        F_DispPhone_SD();
        binding.btnPhoto.setOnClickListener(this);
        binding.btnVideo.setOnClickListener(this);
        binding.btnPhone.setOnClickListener(this);
        binding.btnSD.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        binding.btnAction.setOnClickListener(this);
        binding.btnDelete.setOnClickListener(this);
        binding.btnOk.setOnClickListener(this);
        binding.btnCancel1.setOnClickListener(this);
        binding.btnOkSD.setOnClickListener(this);
        // Back leaves the screen after flagging the loops to stop and closing the device TCP link.
        getOnBackPressedDispatcher().addCallback(GridActivity.this, new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        bExit = true;
                        bExitReadThumb = true;
                        wifination.naDisConnectedTCP();
                        finish();
                    }
                }
        );


        // Phone mode uses a RecyclerView grid whose taps go to onPhotoItemClick.
        photoLoader = new PhotoLoader(this);
        adapter = new PhotoGridAdapter(this, photoLoader);
        binding.photoGrid.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int positon) {
                GridActivity.this.onPhotoItemClick(positon);
            }
        });



        // Images are only loaded while the RecyclerView rests, so scrolling doesn't wait on
        // decoding.
        binding.photoGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // resume loading when scrolling stops
                    adapter.resumeLoading();
                } else {
                    // pause loading while scrolling
                    adapter.pauseLoading();
                }
            }
        });






        // nodes must point at the right list before F_SetAdapter, because MyAdapter is built over
        // this reference.
        if (MyApp.bBrowPhoto) {
            nodes = nodes_local_P_SD;
        } else {
            nodes = nodes_local_V_SD;
        }

       // Coming from downloaded media starts in phone mode, otherwise SD mode; the bottom bar is
       // hidden in both cases.
       if(MyApp.bBrowFromLocalAndSDDownloaded)
       {
           MyApp.bBrowSD = false;
           binding.bottom.setVisibility(View.GONE);
       }else{
           MyApp.bBrowSD = true;
           binding.bottom.setVisibility(View.GONE);
       }
        // F_SetAdapter shows the matching grid and, in SD mode, starts reading the file list;
        // F_SetP_V then binds the photo list and posts whether the device reports no photos.
        F_SetAdapter();
        F_SetP_V(true);
        F_DispBrowPhoto_Video();
    }


    private PhotoGridAdapter adapter;
    private PhotoLoader photoLoader;
    /**
     * Switches between the classic GridView for SD browsing and the RecyclerView for phone
     * browsing. For SD it builds a new MyAdapter over nodes and starts _Init_Theard to read the
     * list off the UI thread. Videos use one column of row layouts; photos use the grid width
     * divided by Storage.dip2px(90). For example, a 1080 px grid gets 4 columns if that call
     * returns 270.
     */
    private  void F_SetAdapter() {
        if (MyApp.bBrowSD) {
            binding.photoGrid.setVisibility(View.GONE);
            binding.gridView.setVisibility(View.VISIBLE);

            if (!MyApp.bBrowPhoto) {
                myAdapter = new MyAdapter(this, R.layout.my_grid_node_sd, nodes);
                binding.gridView.setNumColumns(1);
                binding.gridView.setAdapter(myAdapter);
                new _Init_Theard().start();
            }
            else{
                myAdapter = new MyAdapter(this, R.layout.my_grid_node, nodes);
                binding.gridView.setAdapter(myAdapter);
                if(nScreenW>0) {
                    int nDip = Storage.dip2px(this, 90.f);
                    int nCount = nScreenW / nDip;
                    binding.gridView.setNumColumns(nCount);
                    _Init_Theard FF = new _Init_Theard();
                    FF.start();
                }
                else{
                    // Before the first layout nScreenW is -1, so the column count and list reading
                    // wait for a post that runs once the grid is measured.
                    binding.gridView.post(()->
                            {
                                nScreenW = binding.gridView.getWidth();
                                int nDip = Storage.dip2px(this, 90.f);
                                int nCount = nScreenW / nDip;
                                binding.gridView.setNumColumns(nCount);
                                _Init_Theard FF = new _Init_Theard();
                                FF.start();
                            }
                    );
                }
            }

        } else {
            // Phone mode divides by Storage.dip2px(90) when the width is already known but by
            // Storage.dip2px(80) when it is measured here. If those return 270 and 240, a 720 px
            // grid gets 2 or 3 columns respectively.
            binding.photoGrid.setVisibility(View.VISIBLE);
            binding.gridView.setVisibility(View.GONE);
            if(nScreenW>0) {
                int nDip = Storage.dip2px(this, 90.f);
                int nCount = nScreenW / nDip;
                binding.photoGrid.setLayoutManager(new GridLayoutManager(this, nCount));
                binding.photoGrid.setHasFixedSize(true);
            }
            else{
                binding.photoGrid.post(()->
                        {
                            nScreenW = binding.photoGrid.getWidth();
                            int nDip1 = Storage.dip2px(this, 80.f);
                            int nCount = nScreenW / nDip1;
                            binding.photoGrid.setLayoutManager(new GridLayoutManager(this, nCount));
                            binding.photoGrid.setHasFixedSize(true);
                        }

                );
            }

        }
    }
    /**
     * Main-thread handler that F_StartReadThumb uses to delay and debounce the start of thumbnail
     * reading.
     */
    private Handler readThumb_Handler;

    /**
     * Returns the display width in pixels, not the measured grid width used for the columns.
     */
    private int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * Stops list reading, closes the thumbnail link and device TCP, cancels any running
     * conversion, and sets the TCP read delay to 500, which F_GetAllL_SD may have set to 0 or 550.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        bExit = true;
        wifination.na4225_CreateThumbnailTcp(false);
        wifination.naDisConnectedTCP();
        wifination.naCancelConvert();
        wifination.na4225_SetTcpReadDelay(500);
    }

    /**
     * Adapter for the SD GridView over the shared node list; size and item lookups take the
     * activity's lock because the list thread adds nodes while the UI reads them.
     */
    class MyAdapter extends BaseAdapter {

        private Context context;
        private int viewResourceId;
        private List<MyNode> mfilelist;
        private LayoutInflater mInflater;

        MyAdapter(Context context, int viewResourceId, List<MyNode> mfilelist) {
            this.context = context;
            this.viewResourceId = viewResourceId;
            this.mfilelist = mfilelist;
            this.mInflater = LayoutInflater.from(this.context);
        }


        /**
         * Swaps the backing list when the user switches between photo and video; callers follow
         * with notifyDataSetChanged.
         */
        public void F_setNodes(List<MyNode> nodes) {
            lock.lock();
            mfilelist = nodes;
            lock.unlock();
        }

        /**
         * Reads the size under the lock so a page being added on the list thread can't be counted
         * halfway.
         */
        @Override
        public int getCount() {
            int count = 0;
            lock.lock();
            count = mfilelist.size();
            lock.unlock();
            return count;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the position itself; the click handlers look nodes up by position in nodes
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        /**
         * Binds one cell. The node is read under the lock and is null when the list shrank after
         * the count was taken; the recycled view then keeps its old content but still gets fresh
         * click listeners. UpdateGrid and updateItem also call this directly on a visible child to
         * refresh that cell alone.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyViewHolder viewCache = null;
            View v = null;
            MyNode mNode = null;
            lock.lock();
            if (position < mfilelist.size()) {
                mNode = mfilelist.get(position);
            }
            lock.unlock();
            if (convertView == null) {
                // holder for the child views of this item
                viewCache = new MyViewHolder();
                // Inflated without a parent; the holder is kept as the view's tag so recycled
                // views skip the lookups.
                v = mInflater.inflate(viewResourceId, null);
                viewCache.progressBar = v.findViewById(R.id.Grid_progressBar1);
                viewCache.item_view = v.findViewById(R.id.item_view);
                viewCache.progressBar.setProgress(0);
                // Progress runs in per mille, 0 to 1000, the same scale as the download percentage
                // the device reports.
                viewCache.progressBar.setMax(1000);
                viewCache.progressBar.setVisibility(View.INVISIBLE);
                viewCache.icon = v.findViewById(R.id.Grid_imageView1);
                viewCache.video_bg = v.findViewById(R.id.video_bg);
                viewCache.iv_delete = v.findViewById(R.id.iv_delete);
                viewCache.iv_delete.setBackgroundResource(R.mipmap.noselected_icon);
                viewCache.tv_item = v.findViewById(R.id.tv_item);
                viewCache.caption = v.findViewById(R.id.Grid_textView1);
                viewCache.filename_TextView = v.findViewById(R.id.filename_TextView);
                viewCache.btn_down = v.findViewById(R.id.btn_down);
                viewCache.sUrl = "";
                v.setTag(viewCache);
            } else {
                v = convertView;
                viewCache = (MyViewHolder) v.getTag();
            }
            if (mNode != null) {
                viewCache.filename_TextView.setText(mNode.sRemotename);
                if(mNode.bitmap!=null)
                {
                    viewCache.icon.setImageBitmap(mNode.bitmap);
                }
                else{
                    // Without a fetched thumbnail, a default photo or video icon is decoded on
                    // each bind.
                    if(MyApp.bBrowPhoto) {
                        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.image_default);
                        viewCache.icon.setImageBitmap(bitmap);
                    }else
                    {
                        Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.video_default);
                        viewCache.icon.setImageBitmap(bitmap);
                    }
                }
                // Only SD nodes show transfer state. nStatus 2 means downloaded, 1 transferring, 3
                // queued and 0 idle, as set by F_Add2DownloadList, F_Download_Next and
                // DownloadFile.
                if(mNode.nType==MyNode.TYPE_SD) {
                    viewCache.progressBar.setVisibility(View.VISIBLE);
                    if (mNode.nStatus == 2) {
                        viewCache.progressBar.setProgress(1000);
                        viewCache.caption.setVisibility(View.INVISIBLE);
                    } else if (mNode.nStatus == 1) {
                        viewCache.progressBar.setProgress((int) mNode.nPre);
                        viewCache.caption.setTextColor(Color.RED);
                        viewCache.caption.setVisibility(View.VISIBLE);
                        // nPre is per mille, so 537 shows as 53.7% and 5 as 0.5%.
                        String sBuf = (int) (mNode.nPre / 10) + "." + (int) (mNode.nPre % 10) + "%";
                        viewCache.caption.setText(sBuf);
                    } else if(mNode.nStatus == 3)
                    {
                        viewCache.progressBar.setProgress(0);
                        viewCache.caption.setTextColor(Color.RED);
                        viewCache.caption.setText("0.0%");
                        viewCache.caption.setVisibility(View.VISIBLE);
                    }else{
                        viewCache.progressBar.setProgress(0);
                    }
                }
                else{
                    viewCache.progressBar.setVisibility(View.GONE);
                    viewCache.caption.setVisibility(View.INVISIBLE);
                }

                // nOp is the edit state: 0 outside edit mode, 1 unselected and 2 selected. Each
                // branch starts a scale animation with fillAfter, so a recycled view doesn't keep
                // the enlarged size from a cell it showed before. Selected icons grow to 1.2 over
                // 250 ms; the others are set back to 1.0 at once.
                if (mNode.nOp == 1) {
                    viewCache.iv_delete.setVisibility(View.VISIBLE);
                    viewCache.setIv_delete(R.mipmap.noselected_icon);
                    ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    sa.setDuration(1);
                    sa.setFillAfter(true);
                    viewCache.icon.startAnimation(sa);
                } else if (mNode.nOp == 2) {
                    viewCache.iv_delete.setVisibility(View.VISIBLE);
                    viewCache.setIv_delete(R.mipmap.selected_icon);
                    ScaleAnimation sa = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    sa.setDuration(250);
                    sa.setFillAfter(true);
                    viewCache.icon.startAnimation(sa);
                } else {
                    viewCache.iv_delete.setVisibility(View.INVISIBLE);
                    ScaleAnimation sa = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                    sa.setDuration(1);
                    sa.setFillAfter(true);
                    viewCache.icon.startAnimation(sa);
                }
                // The video overlay only appears once a video has a thumbnail.
                if (!MyApp.bBrowPhoto) {
                    if (mNode.bitmap == null) {
                        viewCache.video_bg.setVisibility(View.INVISIBLE);
                    } else {
                        viewCache.video_bg.setVisibility(View.VISIBLE);
                    }
                } else {
                    viewCache.video_bg.setVisibility(View.INVISIBLE);
                }
            }
            // Listeners are rebound on every bind with the current position, and they read the
            // activity's nodes field rather than mfilelist.
            if (viewCache != null) {
                final MyViewHolder myViewHolder = viewCache;
                final int i = position;
                // The download button toggles the node in the queue. The transfer starts only when
                // this node became the sole entry; otherwise one is already running and the
                // completion path moves on.
                viewCache.btn_down.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyNode node = nodes.get(i);
                        if (node.nStatus != 2) {
                            if (F_Add2DownloadList(node)) {
                                lock_down.lock();
                                int nBuf = download_List.size();
                                lock_down.unlock();
                                if (nBuf == 1) {
                                    F_DownLoad_Start();
                                }
                            }
                            myAdapter.notifyDataSetChanged();
                        }
                    }
                });

                viewCache.item_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        MyNode node = nodes.get(i);

                        if (!bEdit) {
                            if (MyApp.bBrowSD) {
                                // A downloaded photo opens the viewer with only the downloaded
                                // photos, and the index is the tapped node's place among them.
                                // With statuses 2, 0, 2, 2 and a tap on position 2, dispList holds
                                // three paths and dispListInx is 1.
                                if (node.nStatus == 2) {
                                    MyApp.dispList.clear();
                                    if (MyApp.bBrowPhoto) {
                                        int nInx = 0;
                                        int nP = 0;
                                        for (MyNode aNode : nodes) {
                                            if (aNode.nStatus == 2) {
                                                if (node == aNode) {
                                                    nP = nInx;
                                                }
                                                nInx++;
                                                MyApp.dispList.add(aNode.sPath);
                                            }
                                        }
                                        MyApp.dispListInx = nP;
                                        Intent intent = new Intent(GridActivity.this, DispPhotoActivity.class);
                                        startActivity(intent);
                                    } else {
                                        MyApp.dispList.add(node.sPath);
                                        MyApp.OnPlayNode = null;
                                        Intent intent = new Intent(GridActivity.this, JoyDispVideoActivity.class);
                                        startActivity(intent);
                                    }
                                } else {
                                    // An SD photo not yet downloaded is queued instead. An SD
                                    // video is played online through MyApp.OnPlayNode, and the
                                    // device's bh264OnlinePlay flag picks the player.
                                    if (MyApp.bBrowPhoto) {
                                        if (F_Add2DownloadList(node)) {
                                            lock_down.lock();
                                            int nBuf = download_List.size();
                                            lock_down.unlock();
                                            if (nBuf == 1) {
                                                F_DownLoad_Start();
                                            }
                                        }
                                        myAdapter.notifyDataSetChanged();
                                    } else {
                                        MyApp.OnPlayNode = node;
                                        if (wifination.gp4225_Device.bh264OnlinePlay) {
                                            Intent intent = new Intent(GridActivity.this, JoyDispVideoActivity.class);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(GridActivity.this, OnlinePlayActivity.class);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                // Phone mode passes every node's path and the tapped position
                                // straight through.
                                MyApp.dispList.clear();
                                if (MyApp.bBrowPhoto) {
                                    for (MyNode aNode : nodes) {
                                        MyApp.dispList.add(aNode.sPath);
                                    }
                                    MyApp.dispListInx = i;
                                    Intent intent = new Intent(GridActivity.this, DispPhotoActivity.class);
                                    startActivity(intent);
                                } else {
                                    MyApp.dispList.add(node.sPath);
                                    Intent intent = new Intent(GridActivity.this, JoyDispVideoActivity.class);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // In edit mode a tap toggles selection: 1 becomes 2, and 2 or 0
                            // becomes 1. The new count is posted as selectedItem so onSelectedItem
                            // refreshes the header.
                            if (node.nOp == 1) {
                                node.nOp = 2;
                            } else {
                                node.nOp = 1;
                            }
                            int nBuf = F_GetSelectFiles(nodes);
                            EventBus.getDefault().post(nBuf, "selectedItem");

                            // A newly selected cell briefly shows the current selection count,
                            // hidden after 500 ms, and grows to 1.2; a deselected cell shrinks
                            // back from 1.2.
                            if (node.nOp == 2) {
                                myViewHolder.setIv_delete(R.mipmap.selected_icon);
                                myViewHolder.tv_item.setText("" + nBuf);
                                myViewHolder.tv_item.setVisibility(View.VISIBLE);
                                Handler mahandler = new Handler(getMainLooper());
                                mahandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        myViewHolder.tv_item.setVisibility(View.GONE);
                                    }
                                }, 500);
                                ScaleAnimation sa = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(250);
                                sa.setFillAfter(true);
                                myViewHolder.icon.startAnimation(sa);
                            }
                            if (node.nOp == 1) {
                                myViewHolder.setIv_delete(R.mipmap.noselected_icon);
                                ScaleAnimation sa = new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                                sa.setDuration(250);
                                sa.setFillAfter(true);
                                myViewHolder.icon.startAnimation(sa);
                            }
                        }
                    }
                });
            }
            return v;
        }

        /**
         * Holds a cell's child views so rebinding skips the lookups; the selection marker is drawn
         * as iv_delete's background.
         */
        public class MyViewHolder {
            ImageView icon;
            TextView caption;
            TextView filename_TextView;
            ProgressBar progressBar;
            ImageView iv_delete;
            TextView tv_item;
            ImageView video_bg;
            Button btn_down;
            String sUrl;
            RelativeLayout item_view;

            public Drawable getIv_delete() {
                return iv_delete.getBackground();
            }

            public void setIv_delete(final int nResId) {
                iv_delete.setBackgroundResource(nResId);
            }
        }
    }


    /**
     * Runs F_Init off the UI thread, because reading the list sleeps and waits on the device.
     */
    private class _Init_Theard extends Thread {
        @Override
        public void run() {
            F_Init();
        }
    }

    /**
     * A list already marked complete by bGetSDOK_P or bGetSDOK_V is shown as it is. Otherwise
     * bExit is raised before the list is cleared, so pages from an earlier request are dropped,
     * and F_GetAllL_SD lowers it again. Phone mode calls F_GetAllLocal only once, guarded by
     * bGetLocallOK.
     */
    private void F_Init() {
        if (MyApp.bBrowSD) {
            if (MyApp.bBrowPhoto) {
                if (!bGetSDOK_P) {
                    bExit = true;
                    nodes_local_P_SD.clear();
                    F_GetAllL_SD();
                }
                else
                {
                    Log.e(TAG, "get sd photo is ready");
                }
            } else {
                if (!bGetSDOK_V) {
                    nodes_local_V_SD.clear();
                    bExit = true;
                    Log.e(TAG, "get sd video");
                    F_GetAllL_SD();
                }
                else{
                    Log.e(TAG, "get sd photo is ready");
                }
            }
        }
        else
        {
            if (!bGetLocallOK) {
                bGetLocallOK = true;
                F_GetAllLocal();
            }

        }

    }


    private void F_GetAllLocal(){}

    /**
     * Requests the first page of the current type. For customers outside the listed ones it first
     * reads status and, while nMode is still 0, sets mode 1, for up to six rounds with 100 ms
     * pauses. Photos use list type 3 and videos type 1, and the first page asks for entries 1 to
     * D_Size. With a count of 0 nothing is requested and the spinner stays hidden.
     */
    private void F_GetAllSD() {
        if(MyApp.nCustomer !=MyApp.D_H88 && MyApp.nCustomer !=MyApp.D_6407 && MyApp.nCustomer !=MyApp.D_Jubetech
                && MyApp.nCustomer !=MyApp.D_M16&& MyApp.nCustomer !=MyApp.D_M26 && MyApp.nCustomer !=MyApp.D_WF5B16
        ) {
            SystemClock.sleep(100);
            for (int ii = 0; ii < 6; ii++) {
                wifination.na4225_ReadStatus();
                SystemClock.sleep(100);
                if (wifination.gp4225_Device.nMode != 0) {
                    break;
                }
                wifination.na4225_SetMode(1);
                SystemClock.sleep(100);
            }
        }
        if (MyApp.bBrowPhoto) {
            // The assignment also stores the total that GP4225_RevFile pages against.
            if ((nCountFile = wifination.gp4225_Device.PhotoCount) > 0) {
                nReadStart = 1;
                nReadFiles = 0;
                nReadFiles_A = 0;
                F_progressBar(true, -1);
                wifination.na4225_GetFileList(3, 1, D_Size);
            }
        } else if ((nCountFile = wifination.gp4225_Device.VideosCount) > 0) {
            nReadStart = 1;
            nReadFiles = 0;
            nReadFiles_A = 0;
            F_progressBar(true, -1);
            wifination.na4225_GetFileList(1, 1, D_Size);
        }
    }


    /**
     * Waits for the device to leave mode 0, setting mode 1 and reading status each round with two
     * 20 ms pauses. nCount starts at 50 and fails once below 0, so it gives up after 51 rounds,
     * about two seconds.
     */
    private boolean F_CheckInBrowMode() {
        int nCount = 50;
        for (; ; ) {
            if (wifination.gp4225_Device.nMode == 0) {
                wifination.na4225_SetMode(1);
                SystemClock.sleep(20);
                wifination.na4225_ReadStatus();
                SystemClock.sleep(20);
                nCount--;
                if (nCount < 0) {
                    return false;
                }
                continue;
            }
            break;
        }
        return true;
    }

    /***
     * Read the SD card file list
     */
    private void F_GetAllL_SD() {
        // Prepares the device before asking for the list: starts the read channels, reads status
        // twice, sets mode 1 and waits in F_CheckInBrowMode. If the device never leaves mode 0 it
        // returns with bExit still true, so no list is requested and no page is accepted.
        MyApp.F_OpenCamera(false);

        wifination.naStartRead20000_20001();
        wifination.na4225_ReadStatus();
        wifination.na4225_ReadStatus();
        wifination.na4225_SetMode(1);
        if (!F_CheckInBrowMode()) return;
        bExit = false;
        if(MyApp.nCustomer !=MyApp.D_H88 && MyApp.nCustomer !=MyApp.D_6407 && MyApp.nCustomer !=MyApp.D_Jubetech
                && MyApp.nCustomer !=MyApp.D_M16&& MyApp.nCustomer !=MyApp.D_M26 && MyApp.nCustomer !=MyApp.D_WF5B16
        ) {
            // Fast TCP devices read with no delay and others with 550, for customers outside the
            // listed ones; onDestroy sets 500 again.
            if (wifination.gp4225_Device.bFastTcp) {
                wifination.na4225_SetTcpReadDelay(0);
            } else {
                wifination.na4225_SetTcpReadDelay(550);
            }
        }
        // Device info and status are read right before F_GetAllSD takes PhotoCount or VideosCount
        // from gp4225_Device.
        wifination.na4225_ReadDeviceInfo();
        wifination.na4225_ReadDeviceInfo();
        wifination.na4225_ReadDeviceInfo();
        wifination.na4225_ReadStatus();

        F_GetAllSD();
        if (MyApp.bBrowPhoto) {
            Log.e("GridActivity", "GetAll_SD Photos ");
        } else {
            Log.e("GridActivity", "GetAll_SD Videos ");
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
        MyApp.F_MakeFullScreen(this);
    }

    /**
     * When the device can't supply a thumbnail, the node being fetched leaves the queue so the
     * chain moves on without waiting for the watchdog. The node keeps bGetThumbnail false, so a
     * later NeedReadThumb can queue it again.
     */
    @Subscriber(tag = "GetSDFleThumbnail_fail")
    private void GetSDFleThumbnail_fail(final GP4225_Device.MyFile sdF) {
        bGetFileThumOK = true;
        checkThumbHandler.removeCallbacksAndMessages(null);
        Log.e("TAG", "file name error  =  " + sdF.sFileName + "  errcode = " + sdF.nInx1);
        sdF.sFileName.substring(0, sdF.sFileName.length() - 4);
        lock_ReadThumb.lock();
        if (download_nodeThumb != null) {
            downloadThumbnail_List.remove(download_nodeThumb);
            download_nodeThumb = null;
        }
        lock_ReadThumb.unlock();
        F_DownloadThumb_Next();

    }


    /**
     * Starts the next thumbnail request from the head of downloadThumbnail_List, and also marks
     * the previous one finished so the watchdog stands down. With an empty queue it rescans the
     * visible items up to three times after each reset, posting NeedReadThumb if any still lacks a
     * thumbnail. Otherwise it hides the spinner and closes the thumbnail link. The lock is
     * released on every return path.
     */
    private void F_DownloadThumb_Next()
    {
        bGetFileThumOK = true;
        checkThumbHandler.removeCallbacksAndMessages(null);
        lock_ReadThumb.lock();
        MyNode node = null;
        if (downloadThumbnail_List.size() > 0) {
            node = downloadThumbnail_List.get(0);
        }
        if (node == null) {
            // check the visible items once more
            if(nReadThumb<=2 && !bExit)
            {
                nReadThumb++;
                int first = binding.gridView.getFirstVisiblePosition();
                int last = binding.gridView.getLastVisiblePosition();

                // These are classic grid positions, used directly as indices into nodes.
                for(int i=first;i<=last;i++)
                {
                    if( ! nodes.get(i).bGetThumbnail)
                    {
                        lock_ReadThumb.unlock();
                        EventBus.getDefault().post("1","NeedReadThumb");
                        Log.e("GridActivity", "Retry read Thumb " + nReadThumb);
                        return;
                    }

                }
            }

            F_progressBar(false,"");
            Log.e("TAG", "file name   =  " + "over ");
            wifination.na4225_CreateThumbnailTcp(false);
            lock_ReadThumb.unlock();
            return;
        }
        if(!node.bGetThumbnail) {
            int nLength = node.nLength;
            String sThumbName = node.sSDThumbnailName;
            download_nodeThumb = node;
            wifination.na4225_GetSDFileThumbnail(node.sRemotePath, node.sRemotename, nLength, sThumbName);
            F_CheckGetThumbOK();
            Log.e("Thumbnail", "Start Thumb file name   =  " + node.sRemotename);
        }
        lock_ReadThumb.unlock();
    }


    /**
     * Reopens the thumbnail link before the first request of a batch; a negative result from
     * opening it ends the batch with the spinner and dialog hidden. Later requests are chained by
     * DownloadFile and F_DownloadThumb_Next over the same link.
     */
    private void Start_Get_Thumbnail() {
        wifination.na4225_CreateThumbnailTcp(false);
        SystemClock.sleep(20);
        if (wifination.na4225_CreateThumbnailTcp(true) < 0) {
            binding.DeleteAlertView.setVisibility(View.INVISIBLE);
            F_progressBar(false,"");
            return;
        }
        MyNode node = null;
        lock_ReadThumb.lock();
        if (downloadThumbnail_List.size() > 0) {
            node = downloadThumbnail_List.get(0);
        }
        lock_ReadThumb.unlock();

        if (node == null) {
            F_progressBar(false,"");
            return;
        }

        if (!node.bGetThumbnail) {
            int nLength = node.nLength;
            String sThumbName = node.sSDThumbnailName;
            download_nodeThumb = node;
            wifination.na4225_GetSDFileThumbnail(node.sRemotePath, node.sRemotename, nLength, sThumbName);
            Log.e("Thumbnail", "Start Thumbnail file name   =  " + node.sRemotename);
            F_CheckGetThumbOK();
        }
    }


    /**
     * Arms a 2.5 second watchdog for the request just sent, replacing any earlier one. If neither
     * a completion nor a failure has set bGetFileThumOK by then, NeedReadThumb rebuilds the queue
     * from the visible items and starts over.
     */
    private void F_CheckGetThumbOK() {
        bGetFileThumOK = false;
        checkThumbHandler.removeCallbacksAndMessages(null);
        checkThumbHandler.postDelayed(() -> {
            if(!bGetFileThumOK) {
                EventBus.getDefault().post("1", "NeedReadThumb");
                Log.e("GridActivity", "Read Thumb Retry" );
            }
        }, 2500);
    }

    /**
     * Receives progress for both kinds of transfer on a background thread. A name ending in
     * -Thumbnail is a thumbnail fetch; anything else is the transfer held in download_node.
     * nPercentage is per mille, and 1000 means complete.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "DownloadFile")
    private void DownloadFile(final jh_dowload_callback msg) {
        String sTitle;
        if (msg.nError != 0) {
            sTitle = msg.sFileName + "error download";
        } else {
            sTitle = msg.sFileName + "  DownLod " + msg.nPercentage + "‰";
        }
        if(msg.sFileName.endsWith("-Thumbnail"))
        {
            // Only a thumbnail's completion is acted on: the cached jpg is decoded, the visible
            // cell refreshed on the UI thread, the queue head removed and the next request
            // started. A file that doesn't decode leaves the node without a thumbnail.
            if (download_nodeThumb != null && msg.nPercentage >= 1000) {
                Log.e("GridActivity","Thumbnail "  + msg.sFileName + " download OK");
                final String sThumbName = download_nodeThumb.sSDThumbnailName;
                Bitmap bitmap = GetThumbnail_SD(download_nodeThumb.sSDThumbnailName);
                if (bitmap != null) {
                    download_nodeThumb.bitmap = bitmap;
                    download_nodeThumb.bGetThumbnail = true;
                }
                runOnUiThread(() -> UpdateGrid(sThumbName));
                lock_ReadThumb.lock();
                download_nodeThumb = null;
                if (downloadThumbnail_List.size() > 0) {
                    downloadThumbnail_List.remove(0);
                }

                bContinueReadThumb = true;
                lock_ReadThumb.unlock();
                F_DownloadThumb_Next();
            }
            return;
        }

        if (download_node == null) return;
        if (msg.nError == 0) {
            // Events repeating the last percentage are ignored, so the cell is only rebound when
            // progress moves.
            if ((int) download_node.nPre != msg.nPercentage) {
                download_node.nPre = msg.nPercentage;
                // At completion the TCP link is closed and the node marked downloaded. Photos move
                // into the gallery, leave the queue, and the next queued photo starts. A video
                // goes through ConvertVideo, whose end pops it without starting another;
                // F_Add2DownloadList never queues a second video anyway.
                if (msg.nPercentage >= 1000)
                {
                    wifination.naDisConnectedTCP();
                    download_node.nStatus = 2;

                    if (MyApp.bBrowPhoto)
                    {
                        F_SetSDFile_BitmpNode(download_node);
                        download_node = null;
                        lock_down.lock();
                        if( download_List.isEmpty()) {}
                        else
                        {
                            download_List.remove(0);
                        }
                        lock_down.unlock();
                        F_Download_Next();
                    } else {
                        ConvertVideo();
                    }
                }
                runOnUiThread(() -> updateItem(msg.sFileName));
            }
        } else {
            // On error the node goes back to idle, and F_Download_Next takes whatever is at the
            // head of the queue.
            download_node.nStatus = 0;
            download_node = null;
            F_Download_Next();
            runOnUiThread(() -> myAdapter.notifyDataSetChanged());
        }
    }

    /**
     * Used for a finished video transfer: the file under the remote name must exist with exactly
     * nLength bytes, or sPath is cleared. On a match sPath first takes the downloaded path and
     * moves to the new name only if renameTo succeeds, for example VID0001.AVI of 5000 bytes
     * becomes VID0001_5000.AVI. The native thumbnail is read from the new name in both cases.
     */
    private void F_SetSDFile_BitmpNodeA(MyNode node)
    {

        if (node != null) {
            String sSDPath = MyApp.sSDPath+"/"+node.sRemotename;
            File file = new File(sSDPath);
            if (!file.exists()) {
                node.sPath = "";
                return;
            }
            if (file.length() == node.nLength) {
                node.sPath = sSDPath;
                String sNewName = MyApp.sSDPath+"/"+node.sSDMp4name;
                File mDownloadFile = new File(sSDPath);
                File mNewFile = new File(sNewName);
                boolean bbRet = mDownloadFile.renameTo(mNewFile);
                if(bbRet)
                {
                    try {
                        mDownloadFile = new File(sSDPath);
                        if(mDownloadFile.exists())
                            mDownloadFile.delete();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    node.sPath = sNewName;
                }
                node.bitmap = wifination.naGetVideoThumbnail(sNewName, 100, 100);

            }
            else {
                node.sPath = "";
            }
        }
    }
    /**
     * Refreshes the one cell whose thumbnail path matches by rebinding its existing child view
     * through getView; off-screen positions are left for their next normal bind. Child indices
     * count from the first visible position, so with first 10 and a match at 12 the child is 2.
     */
    private void UpdateGrid(String sThumbName) {
        int nInx = 0;
        boolean bfind = false;
        for (MyNode node1 : nodes) {
            if (node1.sSDThumbnailName.equalsIgnoreCase(sThumbName)) {
                bfind = true;
                break;
            }
            nInx++;
        }
        if (bfind) {
            int first = binding.gridView.getFirstVisiblePosition();
            int last = binding.gridView.getLastVisiblePosition();
            if (nInx >= first && nInx <= last) {
                View v = binding.gridView.getChildAt(nInx - first);
                myAdapter.getView(nInx, v, binding.gridView);
            }
        }
    }

    /**
     * Works like UpdateGrid but matches the remote file name reported in a download event.
     */
    private void updateItem(String sFileName) {
        // the item is identified by its remote file name
        int nInx = 0;
        boolean bfind = false;
        for (MyNode node1 : nodes) {
            if (node1.sRemotename.equalsIgnoreCase(sFileName)) {
                bfind = true;
                break;
            }
            nInx++;
        }
        if (bfind) {
            int first = binding.gridView.getFirstVisiblePosition();
            int last = binding.gridView.getLastVisiblePosition();
            if (nInx >= first && nInx <= last) {
                View v = binding.gridView.getChildAt(nInx - first);
                myAdapter.getView(nInx, v, binding.gridView);
            }
        }
    }

    /**
     * Starts the transfer for the head of download_List into MyApp.sSDPath under its remote name,
     * after closing the current TCP link. It leaves the node in the queue; DownloadFile and
     * F_OnConvertOver remove it when its transfer finishes.
     */
    private void F_Download_Next()
    {
        lock_down.lock();
        MyNode node = null;
        if (( download_List.size() > 0)) {
            wifination.naDisConnectedTCP();
           node = download_List.get(0);
        }
        lock_down.unlock();
        if (node == null) return;
        String sRemoteName = node.sRemotename;
        int nLength = node.nLength;
        String sSDPath = MyApp.sSDPath+"/"+sRemoteName;
        node.nStatus = 1;
        download_node = node;
        wifination.na4225StartDonwLoad(node.sRemotePath, sRemoteName, nLength, sSDPath);
    }

    /**
     * Moves a finished photo download into the gallery. The file must exist with exactly nLength
     * bytes, or sPath is cleared and the node has no local copy. The thumbnail is taken before the
     * rename, and an older file with the new name is deleted first. After saving, sPath becomes
     * the gallery Uri, or stays empty if MyApp.F_CheckIsExit finds none.
     */
    private void F_SetSDFile_BitmpNode(MyNode node) {
        if (node != null) {
            String sSDPath = MyApp.sSDPath+"/"+node.sRemotename;
            File file = new File(sSDPath);
            if (!file.exists()) {
                node.sPath = "";
                return;
            }
            if (file.length() == node.nLength) {
                node.sPath = sSDPath;
                Bitmap newbitmap = null;
                if (MyApp.bBrowPhoto) {
                    newbitmap = GetThumbnail(sSDPath);
                    String sNewName = MyApp.sSDPath+"/"+node.sSDMp4name;
                    node.sPath = "";
                    File mDownloadFile = new File(sSDPath);
                    File mNewFile = new File(sNewName);
                    if (mNewFile.isFile() && mNewFile.isFile())
                    {
                        mNewFile.delete();
                    }
                    mDownloadFile.renameTo(mNewFile);
                    MyApp.F_Save2ToGallery_A(sNewName, true, true);
                    Uri uri = MyApp.F_CheckIsExit(node.sSDMp4name);
                    if (uri != null) {
                        node.sPath = uri.toString();
                    }
                } else {
                    // Video branch: the file is renamed to sSDMp4name, given a native thumbnail,
                    // and saved to the gallery only when a thumbnail could be made.
                    String sNewName = MyApp.sSDPath+"/"+node.sSDMp4name;
                    File mDownloadFile = new File(sSDPath);
                    File mNewFile = new File(sNewName);
                    boolean bbRet = mDownloadFile.renameTo(mNewFile);
                    if(bbRet)
                    {
                        try {
                            mDownloadFile = new File(sSDPath);
                            if(mDownloadFile.exists())
                                 mDownloadFile.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        node.sPath = sNewName;
                    }
                    newbitmap = wifination.naGetVideoThumbnail(sNewName, 100, 100);
                    if(newbitmap!=null) {
                        MyApp.F_Save2ToGallery_A(sNewName, false, true);
                        Uri uri = MyApp.F_CheckIsExit(node.sSDMp4name);
                        if (uri != null) {
                            node.sPath = uri.toString();
                        }
                    }
                }
                node.bitmap = newbitmap;
            } else {
                node.sPath = "";
            }

        }
    }


    /**
     * Handles one page of the SD file list on a background thread. Each new, plainly named file
     * becomes a TYPE_SD node; names already in the list are matched case-insensitively and
     * skipped, so a repeated page adds nothing. After the page it either asks for the next range
     * or, when nReadFiles reaches nCountFile, marks the list complete and starts thumbnail
     * reading.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "GP4225_RevFiles")
    private void GP4225_RevFile(final GP4225_Device.GetFiles cb) {

        if(bExit)
        {
            Log.e("GridActivity", "cancel read file list!");
            return;
        }

        List<GP4225_Device.MyFile> myFiles = cb.files;

        // Every entry received counts, including ones skipped below, so paging follows the
        // device's numbering.
        nReadFiles += myFiles.size();
        for (GP4225_Device.MyFile myFile : myFiles) {
            // An empty name ends the page; entries after it are not looked at.
            if (myFile.sFileName.isEmpty()) {
                break;
            }
            if (!isPlainFileName(myFile.sFileName)) {
                Log.e("GridActivity", "skip file = " + myFile.sFileName);
                continue;
            }
            if (bExit) return;
            List<MyNode> del_nodes;

            if (MyApp.bBrowPhoto) {
                del_nodes = nodes_local_P_SD;
            } else {
                del_nodes = nodes_local_V_SD;
            }
            boolean bInsert = true;
            for (MyNode node : del_nodes) {
                if (node.sRemotename.equalsIgnoreCase(myFile.sFileName)) {
                    bInsert = false;
                    break;
                }
            }
            if (!bInsert) {
                continue;
            }

            Log.e("GridActivity", "path = " + myFile.sPath + " file = " + myFile.sFileName);
            final MyNode node = new MyNode();

            node.nType = MyNode.TYPE_SD;
            node.sRemotename = myFile.sFileName;
            node.sRemotePath = myFile.sPath;
            node.nLength = myFile.nLength;
            // Local names carry the length so a same-named file of another size is a different
            // file: IMG0001.JPG of 12345 bytes gives IMG0001_12345.JPG and the thumbnail
            // IMG0001_12345.jpg in sThumbnailPath. The name is taken as ending in a dot and three
            // characters; a name shorter than 4 characters throws StringIndexOutOfBoundsException.
            String sBuf = myFile.sFileName;
            String sName = sBuf.substring(0, sBuf.length() - 4);
            String s1 = sBuf.substring(sBuf.length() - 3);
            node.sSDMp4name = sName + "_" + node.nLength + "." + s1;
            node.sSDThumbnailName = sThumbnailPath + "/" + sName + "_" + node.nLength + ".jpg";
            File file_temp = new File(node.sSDThumbnailName);
            if(file_temp.exists())
            {
                node.bGetThumbnail = true;
            }
            final File file = file_temp;
            Uri mUri;
            // A photo already in the gallery counts as downloaded and takes its thumbnail from
            // there. Otherwise a cached thumbnail is used if it decodes, an undecodable one is
            // deleted, and nodes still without one are queued for fetching.
            if (MyApp.bBrowPhoto) {
                mUri = MyApp.F_CheckIsExit(node.sSDMp4name);
                if (mUri != null) {
                    node.sPath = mUri.toString();
                    node.bitmap = GetThumbnail(mUri);
                    node.nStatus = 2;
                }
                else {
                    if(node.bGetThumbnail)
                    {
                        Bitmap bitmap = null;
                        if (file.exists()) {
                            bitmap = GetThumbnail_SD(node.sSDThumbnailName);
                            if (bitmap == null) {
                                file.delete();
                            }
                        }
                        if (bitmap == null) {
                            node.bGetThumbnail = false;
                        } else {
                            node.bitmap = bitmap;
                        }
                    }
                    if (!node.bGetThumbnail) {
                        lock_ReadThumb.lock();
                        downloadThumbnail_List.add(node);
                        lock_ReadThumb.unlock();
                    }
                    node.sPath = "";
                }
            } else {
                // Converted videos are saved under sSDMp4name plus .mp4, so that is the name
                // looked up in the gallery.
                mUri = MyApp.F_CheckIsExit(node.sSDMp4name + ".mp4");
                if (mUri != null) {
                    node.sPath = mUri.toString();
                    node.bitmap = getVideoThumbnail(mUri);
                    node.nStatus = 2;
                }
                else {
                    if(node.bGetThumbnail)
                    {
                        Bitmap bitmap = GetThumbnail_SD(node.sSDThumbnailName);
                        if(bitmap!=null) {
                            node.bitmap = bitmap;
                        }
                        else {
                            // Like photos: an undecodable cached thumbnail is deleted and fetched again.
                            file.delete();
                            node.bGetThumbnail = false;
                        }
                    }
                    if (!node.bGetThumbnail) {
                        lock_ReadThumb.lock();
                        downloadThumbnail_List.add(node);
                        lock_ReadThumb.unlock();
                    }
                    node.sPath = "";
                }
            }

            // Added and sorted under the lock that getCount and getView read under.
            lock.lock();
            // The comparator swaps the operands and clamps compareTo to -1, 0 or 1, giving
            // descending name order: B.JPG sorts before A.JPG.
            if(MyApp.bBrowPhoto) {
                nodes_local_P_SD.add(node);
                nodes_local_P_SD.sort((o1, o2) -> {
                    int nn = o2.sRemotename.compareTo(o1.sRemotename);
                    if(nn>0)  nn=1;
                    if(nn<0)  nn=-1;
                    return nn;
                });
            }else{
                nodes_local_V_SD.add(node);
                nodes_local_V_SD.sort((o1, o2) -> {
                    int nn = o2.sRemotename.compareTo(o1.sRemotename);
                    if(nn>0)  nn=1;
                    if(nn<0)  nn=-1;
                    return nn;
                });
            }
            lock.unlock();
            lock_ReadThumb.lock();
            // The thumbnail queue is sorted the same way so fetching follows the grid's order.
            downloadThumbnail_List.sort((o1, o2) -> {
                int nn = o2.sRemotename.compareTo(o1.sRemotename);
                if(nn>0)  nn=1;
                if(nn<0)  nn=-1;
                return nn;
            });
            lock_ReadThumb.unlock();
            // The grid is refreshed after every added file so the list fills in while pages
            // arrive.
            runOnUiThread(() -> myAdapter.notifyDataSetChanged());



        }

        // With D_Size 20 and 45 files the requests cover 1 to 20, 21 to 40 and 41 to 45; each
        // range starts one past the number received.
        if( nReadFiles< nCountFile)
        {
            // request the next page, up to D_Size files further
            int nEnd = nReadFiles + D_Size;
            if(nEnd > nCountFile)
                nEnd = nCountFile;
            if(MyApp.bBrowPhoto) {
                wifination.na4225_GetFileList(3, nReadFiles+1, nEnd);
            }else{
                wifination.na4225_GetFileList(1, nReadFiles+1, nEnd);
            }
            return;
        }

        Log.e("GridActivity", "Read over!");
        // Only the customers listed here skip thumbnail reading and just hide the spinner;
        // D_WF5B16 is not among them in this check.
        if(MyApp.bBrowPhoto)  bGetSDOK_P = true; else bGetSDOK_V = true;
        if ((MyApp.nCustomer ==MyApp.D_H88) || (MyApp.nCustomer ==MyApp.D_6407 )
            ||  (MyApp.nCustomer ==MyApp.D_Jubetech)
            ||  (MyApp.nCustomer ==MyApp.D_M16)
            ||  (MyApp.nCustomer ==MyApp.D_M26)
        )
        {
            F_progressBar(false, -1);
        }
        else {
            F_StartReadThumb();
        }
    }


    /**
     * Accepts only a bare name, with neither separator and not . or .., so joining it to
     * MyApp.sSDPath or sThumbnailPath names a file directly in that directory.
     */
    private static boolean isPlainFileName(String sName) {
        return !sName.contains("/") && !sName.contains("\\")
                && !sName.equals(".") && !sName.equals("..");
    }

    /**
     * Starts thumbnail reading 500 ms later, cancelling any start still pending. Only fast TCP
     * devices fetch thumbnails: the retry count is reset and NeedReadThumb gets "2", which keeps
     * the queue to exactly the visible range. Other devices hide the spinner and close the
     * thumbnail link.
     */
    private void F_StartReadThumb() {
        readThumb_Handler.removeCallbacksAndMessages(null);
        readThumb_Handler.postDelayed(() -> {
            if (wifination.gp4225_Device.bFastTcp) {
                nReadThumb = 0;
                EventBus.getDefault().post("2","NeedReadThumb");
            } else {
                F_progressBar(false,"");
                wifination.na4225_CreateThumbnailTcp(false);
            }
        }, 500);
    }

    /**
     * Leaves the screen when the app posts that it went to the background.
     */
    @Subscriber(tag = "Go2Background")
    private void Go2Background(String s) {
        finish();
    }


    /**
     * Lets other screens ask for a redraw of the SD grid.
     */
    @Subscriber(tag = "Update_Grid")
    private void Update_Grid(String ss)
    {
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Decodes a cached thumbnail at full size; null when the file is absent or not an image, which
     * callers treat as no thumbnail.
     */
    private Bitmap GetThumbnail_SD(String sSD) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(sSD, options);
    }

    /**
     * Decodes a whole downloaded photo and hands it to MyApp.createThumbnail at 100 by 100.
     */
    private Bitmap GetThumbnail(final String sSD) {
        Bitmap bitmap = BitmapFactory.decodeFile(sSD);
        return MyApp.createThumbnail(bitmap, 100, 100);
    }
    /**
     * For content Uris it decodes twice: first only the bounds, so
     * BitmapUtils.calculateInSampleSize can pick a sample factor for the requested size, then the
     * pixels in RGB_565 at that factor. Each pass opens its own descriptor in try-with-resources.
     * Other strings are decoded as file paths at full size. The result is null when the resolver
     * gives no descriptor.
     */
    private Bitmap decodeSampledBitmap(Uri uri, int reqWidth, int reqHeight) throws IOException {
        String sPath = uri.toString();
        if(sPath.startsWith("content://")) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "r")) {
                if (pfd != null) {
                    BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                }
            }
            // compute inSampleSize
            options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
            // now decode the image for real
            options.inJustDecodeBounds = false;
            // lower quality bitmap to reduce memory use
            options.inPreferredConfig = Bitmap.Config.RGB_565;

            try (ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(uri, "r")) {
                if (pfd != null) {
                    return BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(), null, options);
                }
            }
        }
        else{
            return BitmapFactory.decodeFile(sPath);
        }
        return null;
    }
    /**
     * Builds a gallery thumbnail from a sampled decode and MyApp.createThumbnail at 160 by 90. Any
     * exception, IOException from the resolver included, is swallowed and returns what was built
     * so far, null if nothing, so the cell falls back to the default icon.
     */
    private Bitmap GetThumbnail(final Uri sSD) {

        Bitmap bitmap = null;
        try {
            int reqWidth = 100; // thumbnail width
            int reqHeight = 100; // thumbnail height

            bitmap =  decodeSampledBitmap(sSD, reqWidth, reqHeight);
            if(bitmap!=null)
            {
                bitmap = MyApp.createThumbnail(bitmap, 160, 90);
            }

        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * Tries MediaMetadataRetriever first, taking the frame at 1 microsecond and scaling it to 100
     * by 100, and releases the retriever in every case. If that yields nothing, the video is
     * copied to a temporary file in MyApp.sSDPath through MyApp.F_GetFile4Gallery, thumbnailed by
     * the native library, and the file is deleted.
     */
    public Bitmap getVideoThumbnail(Uri videoUri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(this, videoUri);
            bitmap = retriever.getFrameAtTime(1);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap,100,100);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if(bitmap==null)
        {
            String sName = MyApp.sSDPath+"/tad"+".tmp";
            if(MyApp.F_GetFile4Gallery(videoUri,sName)) {
                bitmap = wifination.naGetVideoThumbnail(sName,100,100);
                File file = new File(sName);
                file.delete();
            }
        }
        return bitmap;
    }

    /**
     * Starts the head of download_List only when MyApp.sSDPath is longer than 4 characters; the
     * node turns to status 1 and becomes download_node.
     */
    private void F_DownLoad_Start() {
        lock_down.lock();
        MyNode node = null;
        if (download_List.size() != 0) {
            node = download_List.get(0);
        }
        lock_down.unlock();
        if (node != null && MyApp.sSDPath.length() > 4) {
            String sRemoteName = node.sRemotename;
            String sRemotePath = node.sRemotePath;
            int nLength = node.nLength;
            String sSDPath = MyApp.sSDPath + "/" + sRemoteName;
            node.nStatus = 1;
            download_node = node;
            wifination.na4225StartDonwLoad(sRemotePath, sRemoteName, nLength, sSDPath);
        }
    }

    /**
     * Toggles a node in the download queue and returns true only when it was newly added with
     * status 3. Tapping a node that is queued but not started removes it and sets it back to 0;
     * one already transferring stays. Videos can only be added to an empty queue, so at most one
     * video is ever queued.
     */
    private boolean F_Add2DownloadList(final MyNode node) {
        boolean bOk = false;
        if (download_List != null) {
            lock_down.lock();
            if ((MyApp.bBrowPhoto == true) || (download_List.size() <= 0)) {
                boolean bbFind = false;
                for (MyNode node1 : download_List) {
                    if (node1.sRemotename.equalsIgnoreCase(node.sRemotename)) {
                        bbFind = true;
                        if (node.nStatus == 3) {
                            node.nStatus = 0;
                            download_List.remove(node);
                        }
                        break;
                    }
                }
                if (!bbFind) {
                    node.nStatus = 3;
                    download_List.add(node);
                    bOk = true;
                }
            }
            lock_down.unlock();
        }
        return bOk;
    }


    /**
     * Refreshes the selection header after each toggle in the SD grid.
     */
    @Subscriber(tag = "selectedItem")
    private void onSelectedItem(Integer nSelected) {
        F_DispEditMode();
    }

    /**
     * Ends a delete run: leaves edit mode, allows a new delete and posts whether the shown list is
     * now empty.
     */
    @Subscriber(tag = "Delete_OK")
    private void Delete_OK(String s) {
        bEdit = false;
        F_SetEditMode();
        F_DispEditMode();
        bDeletting = false;
        if (MyApp.bBrowSD) {
            if (nodes != null) {
                EventBus.getDefault().post(nodes.isEmpty(),"Evnt_NoFiles" );
            }
        } else {
            EventBus.getDefault().post(photoLoader.photoUris.isEmpty(),"Evnt_NoFiles" );
        }
    }


    /**
     * Handles the device's reply to one delete request and drives the chain. When the reply's
     * nLength is 1, the cached .thb.png and any downloaded copy are deleted with the node, and if
     * no node matches the chain stops. Other replies only remove the node. The chain ends when
     * bExit is set or nothing remains selected; otherwise F_DeleteNextFile sends the next request.
     */
    @Subscriber(tag = "GP4225_DeleteFile")
    private void GP4225_DeleteFile(GP4225_Device.MyFile sdFile) {
         String sBuf = sdFile.sFileName;
        boolean bfind = false;
        boolean bNext = true;

        if(sdFile.nLength==1)
        {
            String name = F_GetTmpFileName(sBuf);
            try {
                File file = new File(name);
                if(file.exists() && file.isFile())
                {
                    file.delete();
                }
            } catch (Exception e) {
            }
            MyNode node1 = null;
            for (MyNode node : nodes) {
                if (sBuf.equalsIgnoreCase(node.sRemotename)) {
                    bfind = true;
                    node1 = node;
                    break;
                }
            }
            if (bfind) {
                String sPath = node1.sPath;
                File file = new File(sPath);
                if(file.exists())
                {
                    file.delete();
                }
                nodes.remove(node1);
                EventBus.getDefault().post(nodes.isEmpty(),"Evnt_NoFiles" );
                myAdapter.notifyDataSetChanged();
            } else {
                bNext = false;
            }
        }
        else {

        // The loop breaks right after remove, so iteration never continues over the changed list.
        for (MyNode node : nodes) {
            if (sBuf.equalsIgnoreCase(node.sRemotename)) {
                String sPath = node.sPath;
                nodes.remove(node);
                EventBus.getDefault().post(nodes.isEmpty(),"Evnt_NoFiles" );
                myAdapter.notifyDataSetChanged();
                break;
            }
        }
        }
        if(bExit)
        {
            bEdit = false;
            F_SetEditMode();
            F_DispEditMode();

            return;
        }

        if (F_GetSelectFiles(nodes) == 0) {
            bEdit = false;
            F_SetEditMode();
            F_DispEditMode();
        } else if (bNext) {
            F_DeleteNextFile();
        }
    }


    /**
     * Sends one delete request for the first selected node whose name is longer than 2 characters;
     * the reply brings control back through GP4225_DeleteFile.
     */
    private void F_DeleteNextFile() {
        for (MyNode node : nodes) {
            if (node.nOp == 2) {
                String sBuf = node.sRemotename;
                if (sBuf.length() > 2)
                {
                    wifination.na4225_DeleteFile(node.sRemotePath,sBuf);
                    binding.sLine3.setText(sBuf);
                    break;
                }
            }
        }

    }

    /**
     * Counts nodes with nOp 2; unlike F_GetSelected it expects a non-null list.
     */
    private int F_GetSelectFiles(List<MyNode> nodes1) {
        int nCount = 0;
        for (MyNode node : nodes1) {
            if (node.nOp == 2) {
                nCount++;
            }
        }
        return nCount;
    }

    /**
     * Rebuilds the thumbnail queue from the visible grid range on a background thread and starts
     * fetching, only in SD mode on fast TCP devices. Unless the argument is "2", one position
     * above the first visible one is included, so first 8 and last 15 queue positions 7 to 15 that
     * still lack a thumbnail. An empty queue just hides the spinner.
     */
    @Subscriber(mode = ThreadMode.ASYNC, tag = "NeedReadThumb")
    private void NeedReadThumb(String arg)
    {
        if(MyApp.bBrowSD) {
            if (!wifination.gp4225_Device.bFastTcp) {
                return;
            }

            int first = binding.gridView.getFirstVisiblePosition();
            int last = binding.gridView.getLastVisiblePosition();
            MyNode myNode;
            lock_ReadThumb.lock();
            downloadThumbnail_List.clear();
            if(first > 0) {
                if(!arg.equals("2")) {
                    first -= 1;
                }
            }
            for(int i=first;i<=last;i++) {
                myNode = nodes.get(i);
                if(myNode.bGetThumbnail) continue;
                downloadThumbnail_List.add(myNode);
            }
            if(downloadThumbnail_List.size()>0) {
                lock_ReadThumb.unlock();
                F_progressBar(true, -1);
                Start_Get_Thumbnail();
            } else {
                lock_ReadThumb.unlock();
                F_progressBar(false,"");
            }
        }
    }


    /**
     * Reads conversion progress packed in one int: the top four bits give the kind and the low 28
     * bits the value. 0x80000000 reports a frame count, so 0x80000123 logs 291, and 0x90000000 is
     * ignored. Anything else is a status, and a negative one hides the spinner.
     */
    @Subscriber(tag = "onConverntEvent")
    private void onConverntEvent(int ret) {
        int nStatus = ret&0xF0000000;
        if(nStatus == 0x80000000)
        {
            Log.e("TAG", "count frame ="+ (0x0fffffff&ret));
            return;
        }
        if(nStatus != 0x90000000)
        {
            if(ret<0)
            {
                F_progressBar(false,"");
            }
            ret &= 0x0fffffff;
            Log.e("TAG", "status ="+ ret);
            if (ret == 2) {
                // conversion finished: remove the source file
                F_progressBar(false,"");
                String sNewName = MyApp.sSDPath+"/"+download_node.sSDMp4name;
                File mFile = new File(sNewName);
                if(mFile.exists())
                {
                    mFile.delete();
                }
                // The .mp4 name is the one ConvertVideo passed to naCovert; F_OnConvertOver saves
                // it and pops the queue.
                sNewName = MyApp.sSDPath+"/"+download_node.sSDMp4name  +".mp4";
                F_OnConvertOver(sNewName);
            }
        }
    }


    /**
     * Finishes a video download: saves the .mp4 file to the gallery, points sPath at its Uri when
     * found, clears download_node and removes the head of download_List. It starts no further
     * transfer.
     */
    private void F_OnConvertOver(String sPath)
    {
        MyApp.F_Save2ToGallery_A(sPath, false,true);
        Uri uri = MyApp.F_CheckIsExit(download_node.sSDMp4name+".mp4");
        if( uri!=null)
        {
            download_node.sPath = uri.toString();
        }


        download_node = null;
        lock_down.lock();
        if( download_List.isEmpty()) {} else {
            download_List.remove(0);
        }
        lock_down.unlock();
    }


    /**
     * Runs once a video transfer reaches 1000 per mille. F_SetSDFile_BitmpNodeA first renames the
     * file to sSDMp4name, then the native check decides. A non-negative result with the 2 bit set,
     * such as 2 or 3, renames it to the .mp4 name and passes it to naCovert, with the end reported
     * through onConverntEvent. Results like 1 or -1 only rename it to the .mp4 name and finish at
     * once.
     */
    private void ConvertVideo() {
        String sName1 = MyApp.sSDPath+"/"+download_node.sSDMp4name  ;

        String sNewName = sName1 +".mp4";
        F_SetSDFile_BitmpNodeA(download_node);
        int nRet = wifination.naIsSupportAudioAndMJ(sName1);

        if( nRet>=0 && ((nRet&2) != 0) ) {
            File mFile = new File(sNewName);
            if(mFile.exists()) {
                mFile.delete();
            }
            File mDownloadFile = new File(sName1);
            File mNewFile = new File(sNewName);
            mDownloadFile.renameTo(mNewFile);
            F_progressBar(true, R.string.convert);

            wifination.naCovert(sNewName, sName1);
        }else {
            File mDownloadFile = new File(sName1);
            File mNewFile = new File(sNewName);
            if(mNewFile.exists()) {
                mNewFile.delete();
            }
            mDownloadFile.renameTo(mNewFile);
            F_OnConvertOver(sNewName);

        }
    }




    /**
     * In edit mode a phone-mode tap toggles selection like the SD grid and refreshes only that
     * cell. Otherwise it opens the viewer over all phone photos at the tapped index, or plays the
     * single tapped video.
     */
    private void onPhotoItemClick(int dispListInx) {
        if (bEdit) {
            List<MyNode> nodes1 = adapter.getPhotoLoader().photoUris;
            MyNode node = nodes1.get(dispListInx);
            if (node.nOp == 1) {
                node.nOp = 2;
            } else {
                node.nOp = 1;
            }
            adapter.notifyItemChanged(dispListInx);
            F_DispEditMode();
        } else {
            MyApp.OnPlayNode = null;
            List<MyNode> files = adapter.getPhotoLoader().photoUris;
            MyApp.dispList.clear();
            if(MyApp.bBrowPhoto) {
                for (MyNode aNode : files) {
                    MyApp.dispList.add(aNode.sPath);
                }
                MyApp.dispListInx = dispListInx;
                Intent intent = new Intent(this, DispPhotoActivity.class);
                startActivity(intent);
            }
            else {
                MyNode node = files.get(dispListInx);
                MyApp.dispList.add(node.sPath);
                Intent intent = new Intent(this, JoyDispVideoActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onClick(View view) {

        // Back first leaves edit mode; only outside it does it run the back callback that exits.
        if (view == binding.btnBack) {
            if (bEdit) {
                bEdit = false;
                F_SetEditMode();
                F_DispEditMode();
            } else {
                getOnBackPressedDispatcher().onBackPressed();
            }
            return;
        }

        // Switching from video to photo drops the download queue and returns unfinished nodes to
        // idle.
        if (view == binding.btnPhoto) {
            if (!MyApp.bBrowPhoto) {
                CancelDonwlpad();
            }
            F_SetP_V(true);
            F_DispBrowPhoto_Video();
        }
        // In SD mode, switching from photo to video drops queued downloads as well.
        if (view == binding.btnVideo) {
            if(MyApp.bBrowSD)
            {
                if( MyApp.bBrowPhoto ) {
                    CancelDonwlpad();
                }
            }
            F_SetP_V(false);
            F_DispBrowPhoto_Video();
        }

        // Switching to phone mode stops the thumbnail watchdog and leaves edit mode before the
        // phone grid is shown.
        if (view == binding.btnPhone) {
            checkThumbHandler.removeCallbacksAndMessages(null);
            if (MyApp.bBrowSD) {
                if (bEdit) {
                    bEdit = false;
                    F_SetEditMode();
                    F_DispEditMode();
                }
                MyApp.bBrowSD = false;
                F_SetAdapter();
                F_SetP_V(MyApp.bBrowPhoto);
            }
            F_DispPhone_SD();
        }
        if(view==binding.btnOkSD)
        {
          binding.noSDAerlt.setVisibility(View.GONE);
        }
        // When the device reports no card, the SD button only shows an alert. F_SetAdapter is
        // rerun when coming from phone mode or from the video list, which also starts reading the
        // list if it isn't complete.
        if (view == binding.btnSD) {
            if(!wifination.gp4225_Device.bSD)
            {
                binding.noSDAerlt.setVisibility(View.VISIBLE);
                return;
            }
            if (!MyApp.bBrowSD) {
                if (bEdit) {
                    bEdit = false;
                    F_SetEditMode();
                    F_DispEditMode();
                }
            }
            if (!MyApp.bBrowSD || !MyApp.bBrowPhoto) {
                MyApp.bBrowSD = true;
                F_SetAdapter();
                F_SetP_V(MyApp.bBrowPhoto);
            }
            MyApp.bBrowSD = true;
            F_DispPhone_SD();
        }

        // In edit mode the action button works as select-all: if every node is selected all become
        // 1, otherwise all become 2.
        if (view == binding.btnAction) {
            if (!bEdit) {
                bEdit = true;
                F_SetEditMode();
                F_DispEditMode();
            } else {
                if (MyApp.bBrowSD) {
                    if (nodes.size() == F_GetSelectFiles(nodes)) {
                        nodes.forEach(node -> {
                            node.nOp = 1;
                        });
                        myAdapter.notifyDataSetChanged();
                    } else {
                        nodes.forEach(node -> {
                            node.nOp = 2;
                        });
                        myAdapter.notifyDataSetChanged();
                    }
                    F_DispEditMode();
                } else {
                    List<MyNode> nodes = photoLoader.photoUris;
                    if (nodes.size() == F_GetSelectFiles(nodes)) {
                        nodes.forEach(node -> {
                            node.nOp = 1;
                        });

                        adapter.notifyDataSetChanged();
                    } else {
                        nodes.forEach(node -> {
                            node.nOp = 2;
                        });
                        adapter.notifyDataSetChanged();
                    }
                    F_DispEditMode();
                }
            }
        }
        // SD deletes, and phone deletes below Android 11, first ask for confirmation in
        // DeleteAlertView; on Android 11 and later phone deletes start at once.
        if (view == binding.btnDelete) {
            if (MyApp.bBrowSD) {
                if (F_GetSelectFiles(nodes) > 0) {
                    binding.sLine2.setText(R.string.Do_you_sure_delete);
                    F_AlertSetStyle(true);
                    binding.DeleteAlertView.setVisibility(View.VISIBLE);
                }
            } else {
                if (F_GetSelectFiles(adapter.getPhotoLoader().photoUris) > 0) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                        binding.sLine2.setText(R.string.Do_you_sure_delete);
                        F_AlertSetStyle(true);
                        binding.DeleteAlertView.setVisibility(View.VISIBLE);

                    } else {
                        F_DeleteSelectedFiles();
                    }
                }
            }
        }

        // Cancel sets bExit, which makes GP4225_DeleteFile end a running chain at its next reply.
        if (view == binding.btnCancel1) {
            bExit = true;
            bEdit = false;
            F_SetEditMode();
            F_DispEditMode();
            binding.DeleteAlertView.setVisibility(View.INVISIBLE);
        }
        // OK switches the dialog to its progress look and starts the delete; F_DeleteSelectedFiles
        // ignores the call while bDeletting is set.
        if (view == binding.btnOk) {
            binding.sLine2.setText(R.string.deleting);
            F_AlertSetStyle(false);
            F_DeleteSelectedFiles();
        }
    }

    /**
     * Same steps as the SD branch of onClick, except the no-card alert is skipped when browsing
     * started from downloaded media.
     */
    private void btnSD_Clicked() {
        if (!MyApp.bBrowFromLocalAndSDDownloaded && !wifination.gp4225_Device.bSD) {
            binding.noSDAerlt.setVisibility(View.VISIBLE);
            return;
        }
        if (!MyApp.bBrowSD) {
            if (bEdit) {
                bEdit = false;
                F_SetEditMode();
                F_DispEditMode();
            }
        }
        if (!MyApp.bBrowSD || !MyApp.bBrowPhoto) {
            MyApp.bBrowSD = true;
            F_SetAdapter();
            F_SetP_V(MyApp.bBrowPhoto);
        }
        MyApp.bBrowSD = true;
        F_DispPhone_SD();
    }

    /**
     * true gives the confirm layout with the cancel button at 49% width, false the progress layout
     * with it at full width; both clear the file name line.
     */
    private void F_AlertSetStyle(boolean bTmp) {
        if (bTmp) {
            binding.sLine3.setText("");
            ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) binding.btnCancel1.getLayoutParams();
            constraintLayout.matchConstraintPercentWidth = 0.49f;
            binding.btnCancel1.setLayoutParams(constraintLayout);
        } else {
            binding.sLine3.setText("");
            ConstraintLayout.LayoutParams constraintLayout = (ConstraintLayout.LayoutParams) binding.btnCancel1.getLayoutParams();
            constraintLayout.matchConstraintPercentWidth = 1.0f;
            binding.btnCancel1.setLayoutParams(constraintLayout);
        }

    }

    /**
     * Single entry point for deleting, refusing a new run while bDeletting is set.
     */
    private void F_DeleteSelectedFiles() {
        if(bDeletting) return;
        F_DeleteSelectedFiles_A();
    }



    /**
     * Collects the paths of selected nodes into sDeletePath and deletes them. The first path
     * decides the method for the whole batch: content Uris go to MyApp.DeleteImage, while plain
     * paths are deleted as files along with their cached .thb.png. When MyApp.DeleteImage returns
     * 1 the run stops here and onActivityResult with request 1000 finishes it. Otherwise phone
     * mode completes through NeedDeleteOK, and SD mode goes on to DeleteLowAndroid11 for the
     * device.
     */
    private void F_DeleteSelectedFiles_A() {
        bDeletting = true;
        sDeletePath.clear();
        int nRet = 0;
        if (!MyApp.bBrowSD) {
            List<MyNode> nodes = adapter.getPhotoLoader().photoUris;
            for (MyNode node : nodes) {
                // A bExit set by Cancel stops collecting and is cleared here.
                if(bExit)
                {
                    bExit = false;
                    break;
                }
                if (node.nOp == 2) {
                    String sPath = node.sPath;
                    sDeletePath.add(sPath);
                }
            }
            if(!sDeletePath.isEmpty()) {
                if(sDeletePath.get(0).startsWith("content://"))
                {
                    nRet = MyApp.DeleteImage(this, sDeletePath);
                }else{
                    for (String sPath : sDeletePath)
                    {
                        String sTmp = F_GetTmpFileName(sPath);
                        try
                        {
                            adapter.getPhotoLoader().F_Dele(sPath);
                            File file = new File(sTmp);
                            if(file.exists() && file.isFile())
                            {
                                file.delete();
                            }
                            file = new File(sPath);
                            if(file.exists() && file.isFile())
                            {
                                file.delete();
                            }

                        }
                        catch (Exception e)
                        {
                        }
                    }
                    sDeletePath.clear();
                }
            }
            if(nRet == 1)
            {
                EventBus.getDefault().post(adapter.getPhotoLoader().photoUris.isEmpty(), "Evnt_NoFiles");
                return;
            }
            NeedDeleteOK();

        } else {
            for (MyNode node : nodes) {
                if (node.nOp == 2) {
                    // SD nodes whose path has 5 characters or fewer, such as the empty path of a
                    // file never downloaded, have no local copy and are only deleted on the
                    // device.
                    if(node.sPath.length()>5) {
                        String sPath = node.sPath;

                        sDeletePath.add(sPath);
                    }
                }
            }
            if(!sDeletePath.isEmpty()) {
                if(sDeletePath.get(0).startsWith("content://"))
                {
                    nRet = MyApp.DeleteImage(this, sDeletePath);
                }else{
                    for (String sPath : sDeletePath)
                    {
                        String sTmp = F_GetTmpFileName(sPath);
                        try {
                            adapter.getPhotoLoader().F_Dele(sPath);
                            File file = new File(sTmp);
                            if(file.exists() && file.isFile())
                            {
                                file.delete();
                            }
                            file = new File(sPath);
                            if(file.exists() && file.isFile())
                            {
                                file.delete();
                            }
                        } catch (Exception e) {
                        }
                    }
                    sDeletePath.clear();
                }
            }
            if(nRet == 1)
            {
                EventBus.getDefault().post(nodes.isEmpty(), "Evnt_NoFiles");
                return;
            }
            DeleteLowAndroid11();

        }
    }

    /**
     * Names the cached preview for a path: /x/IMG1.jpg gives the cache directory plus
     * /IMG1.jpg.thb.png.
     */
    private String F_GetTmpFileName(String sPath) {
        String sName = getFileName(sPath);
        String sTmp = getCacheDir() + "/"+sName+".thb.png";
        return sTmp;
    }

    /**
     * Returns the text after the last slash, extension included, but only when the path has both a
     * slash and a dot; otherwise null.
     */
    private String getFileName(String pathandname){

        int start=pathandname.lastIndexOf("/");
        int end=pathandname.lastIndexOf(".");
        if(start!=-1 && end!=-1){
            return pathandname.substring(start+1);
        }else{
            return null;
        }

    }

    /**
     * Starts the device delete chain: the first selected node with a name longer than 2 characters
     * is sent to na4225_DeleteFile and its name shown in the dialog. Cached thumbnails of the
     * selected nodes passed on the way are deleted too. The reply in GP4225_DeleteFile continues
     * the chain.
     */
    private void  DeleteLowAndroid11() {
        for (MyNode node : nodes) {
            if(node.nOp!=2) continue;
            String sName = node.sRemotename;
            if(node.sSDThumbnailName != null)
            {
                File file = new File(node.sSDThumbnailName);
                if(file.exists())
                {
                    file.delete();
                }
            }
            if (sName.length() > 2) {
                wifination.na4225_DeleteFile(node.sRemotePath,node.sRemotename);
                binding.sLine3.setText(node.sRemotename);
                break;
            }
        }
        EventBus.getDefault().post(nodes.isEmpty(),"Evnt_NoFiles" );
    }

    /**
     * true shows the empty view with the photo or video icon and hides the action button; false
     * hides the empty view again.
     */
    @Subscriber(tag = "Evnt_NoFiles")
    private void Evnt_NoFiles(boolean bNoFiles)
    {
        if(bNoFiles) {
            if(MyApp.bBrowPhoto) {
                binding.noFileImage.setBackgroundResource(R.mipmap.no_photo_icon);
            }
            else{
                binding.noFileImage.setBackgroundResource(R.mipmap.no_video_icon);
            }
            binding.NoFileView.setVisibility(View.VISIBLE);
            binding.btnAction.setVisibility(View.INVISIBLE);
        }
        else{
            binding.NoFileView.setVisibility(View.GONE);
            binding.btnAction.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Finishes a phone-mode delete under the lock: each deleted path is removed from PhotoLoader
     * and every selected node from photoUris through the iterator. It then posts Delete_OK.
     */
    private void NeedDeleteOK()
    {
        lock.lock();
        List<MyNode> nodes1 = adapter.getPhotoLoader().photoUris;
        for (String sPath : sDeletePath)
        {
            adapter.getPhotoLoader().F_Dele(sPath);
        }
        try {
            Iterator<MyNode> iterator = nodes1.iterator();
            while (iterator.hasNext()) {
                MyNode node = iterator.next();
                if(node.nOp == 2) {
                    iterator.remove();
                }
            }
        }finally {
            lock.unlock();
        }
        EventBus.getDefault().post("", "Delete_OK");
        bDeletting = false;
    }


    /**
     * Empties the download queue and returns every node not yet downloaded to status 0 in both SD
     * lists, so no cell keeps a queued or progress look.
     */
    private void CancelDonwlpad() {
        lock_down.lock();
        download_List.clear();
        lock_down.unlock();
        nodes_local_P_SD.forEach(node -> {
            if(node.nStatus != 2)
            {
                node.nStatus = 0;
            }
        });
        nodes_local_V_SD.forEach(node -> {
            if(node.nStatus != 2)
            {
                node.nStatus = 0;
            }
        });
    }


    /**
     * Entering edit mode marks every node of the shown grid unselected, 1; leaving it sets all to
     * 0, which hides the markers. Phone mode works on photoUris and the RecyclerView adapter, SD
     * mode on nodes and MyAdapter.
     */
    private void F_SetEditMode() {
        if (!MyApp.bBrowSD) {
            if (bEdit) {
                if (!photoLoader.photoUris.isEmpty()) {
                    photoLoader.photoUris.forEach(node -> {
                        node.nOp = 1;
                    });
                }
            } else {
                if (!photoLoader.photoUris.isEmpty()) {
                    photoLoader.photoUris.forEach(node -> {
                        node.nOp = 0;
                    });
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (bEdit) {
            nodes.forEach(node -> {
                node.nOp = 1;
            });


        } else {
            nodes.forEach(node -> {
                node.nOp = 0;
            });
            bDeletting = false;
        }
        myAdapter.notifyDataSetChanged();

    }

    /**
     * Highlights the source button that matches MyApp.bBrowSD.
     */
    private void F_DispPhone_SD() {
        if (MyApp.bBrowSD) {
            binding.btnSD.setBackgroundResource(R.mipmap.sd_selected);
            binding.btnPhone.setBackgroundResource(R.mipmap.phone_no_selected);
        } else {
            binding.btnSD.setBackgroundResource(R.mipmap.sd_no_selected);
            binding.btnPhone.setBackgroundResource(R.mipmap.phone_selected);
        }
    }

    /**
     * Switches between photos (true) and videos (false) and always leaves edit mode. In SD mode it
     * drops the thumbnail queue and posts whether the device count for the type is 0. If the type
     * actually changed, it also resets selection, rebuilds the adapter and restarts thumbnail
     * reading for customers outside the listed ones. MyApp.bBrowPhoto is set before F_SetAdapter,
     * which picks the layout from it. Phone mode only tells PhotoLoader the type.
     */
    private void F_SetP_V(boolean bP_V1) {
        bEdit = false;
        F_DispEditMode();
        if (MyApp.bBrowSD) {
            lock_ReadThumb.lock();
            bContinueReadThumb = false;
            downloadThumbnail_List.clear();
            lock_ReadThumb.unlock();
            if (bP_V1) {
                EventBus.getDefault().post(wifination.gp4225_Device.PhotoCount == 0,"Evnt_NoFiles" );
                boolean bNeed = false;
                if (!MyApp.bBrowPhoto) {
                    bEdit = false;
                    nodes_local_P_SD.forEach(node -> node.nOp = 0);
                    MyApp.bBrowPhoto = true;
                    F_SetAdapter();
                    bNeed = true;
                }
                MyApp.bBrowPhoto = true;
                // nodes and the adapter's list are switched even when the type didn't change.
                nodes = nodes_local_P_SD;
                myAdapter.F_setNodes(nodes);
                myAdapter.notifyDataSetChanged();

                if(bNeed && (MyApp.nCustomer !=MyApp.D_H88) && (MyApp.nCustomer !=MyApp.D_6407)
                        && (MyApp.nCustomer !=MyApp.D_Jubetech)
                        &&  (MyApp.nCustomer !=MyApp.D_M16)  &&  (MyApp.nCustomer !=MyApp.D_M26)
                        &&  (MyApp.nCustomer !=MyApp.D_WF5B16)  )
                {
                    F_StartReadThumb();
                }
            } else {
                EventBus.getDefault().post( wifination.gp4225_Device.VideosCount == 0, "Evnt_NoFiles" );
                boolean bNeed = false;
                if (MyApp.bBrowPhoto) {
                    bEdit = false;
                    nodes_local_V_SD.forEach(node -> node.nOp = 0);
                    MyApp.bBrowPhoto = false;
                    F_SetAdapter();
                    bNeed = true;
                }
                MyApp.bBrowPhoto = false;
                nodes = nodes_local_V_SD;
                myAdapter.F_setNodes(nodes);
                myAdapter.notifyDataSetChanged();

                if(bNeed && (MyApp.nCustomer !=MyApp.D_H88) && (MyApp.nCustomer !=MyApp.D_6407)
                        && (MyApp.nCustomer !=MyApp.D_Jubetech)
                        &&  (MyApp.nCustomer !=MyApp.D_M16)  &&  (MyApp.nCustomer !=MyApp.D_M26)
                        &&  (MyApp.nCustomer !=MyApp.D_WF5B16)  )
                {
                    F_StartReadThumb();
                }
            }

            return;

        } else {
            if (bP_V1) {
                MyApp.bBrowPhoto = true;
                photoLoader.SetPV(true);
                adapter.notifyDataSetChanged();
            } else {
                MyApp.bBrowPhoto = false;
                photoLoader.SetPV(false);
                adapter.notifyDataSetChanged();
            }
        }

    }


    /**
     * Marks the photo or video button from MyApp.bBrowPhoto.
     */
    private void F_DispBrowPhoto_Video() {
        if (MyApp.bBrowPhoto) {
            binding.btnPhoto.setBackgroundResource(R.drawable.photo_video);
            binding.btnVideo.setBackgroundResource(R.drawable.photo_video_no);
        } else {
            binding.btnPhoto.setBackgroundResource(R.drawable.photo_video_no);
            binding.btnVideo.setBackgroundResource(R.drawable.photo_video);
        }
    }

    /**
     * In edit mode the header text uses no_selected, select_file or select_files by count. The
     * action button shows select_all when every node is selected, which is also the case for an
     * empty list. Outside edit mode the delete controls and the dialog are hidden.
     */
    private void F_DispEditMode() {
        if (bEdit) {
            if (!MyApp.bBrowSD) {
                int nCountSelected = F_GetSelected(adapter.getPhotoLoader().photoUris);
                String sChoice;
                if (nCountSelected == 0) {
                    sChoice = getString(R.string.no_selected);
                } else if (nCountSelected == 1) {
                    sChoice = String.format(getString(R.string.select_file), nCountSelected);
                } else {
                    sChoice = String.format(getString(R.string.select_files), nCountSelected);
                }
                binding.txtSelected.setText(sChoice);
                binding.txtSelected.setVisibility(View.VISIBLE);
                binding.btnBack.setBackgroundResource(R.mipmap.back_b_icon);
                binding.btnDelete.setVisibility(View.VISIBLE);
                if (nCountSelected == adapter.getPhotoLoader().photoUris.size()) {
                    binding.btnAction.setBackgroundResource(R.mipmap.select_all);
                } else {
                    binding.btnAction.setBackgroundResource(R.mipmap.select);
                }

            } else {
                int nCountSelected = F_GetSelected(nodes);
                String sChoice;
                if (nCountSelected == 0) {
                    sChoice = getString(R.string.no_selected);
                } else if (nCountSelected == 1) {
                    sChoice = String.format(getString(R.string.select_file), nCountSelected);
                } else {
                    sChoice = String.format(getString(R.string.select_files), nCountSelected);
                }
                binding.txtSelected.setText(sChoice);
                binding.txtSelected.setVisibility(View.VISIBLE);
                binding.btnBack.setBackgroundResource(R.mipmap.back_b_icon);
                binding.btnDelete.setVisibility(View.VISIBLE);
                if (nCountSelected == nodes.size()) {
                    binding.btnAction.setBackgroundResource(R.mipmap.select_all);
                } else {
                    binding.btnAction.setBackgroundResource(R.mipmap.select);
                }
            }
        } else {
            binding.btnDelete.setVisibility(View.INVISIBLE);
            binding.btnBack.setBackgroundResource(R.mipmap.back_b_icon);
            binding.txtSelected.setVisibility(View.INVISIBLE);
            binding.btnAction.setBackgroundResource(R.mipmap.edit_icon_icon);

            binding.DeleteAlertView.setVisibility(View.GONE);
        }

    }

    /**
     * Counts nodes with nOp 2, returning 0 for a null list.
     */
    private int F_GetSelected(List<MyNode> nodes1) {
        int nCount = 0;
        if (nodes1 == null) {
            return nCount;
        }
        for (MyNode node : nodes1) {
            if (node.nOp == 2) {
                nCount++;
            }
        }
        return nCount;
    }


    /**
     * Handles request 1000. On RESULT_OK the pending delete is finished, on the device in SD mode
     * or in PhotoLoader in phone mode, and the cached previews of the deleted paths are removed.
     * Otherwise only the collected paths are dropped and Delete_OK ends the run.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (MyApp.bBrowSD) {
                    DeleteLowAndroid11();
                }else {
                    NeedDeleteOK();
                }

                for (String sPath : sDeletePath)
                {
                    String sTmp = F_GetTmpFileName(sPath);
                    try
                    {
                        adapter.getPhotoLoader().F_Dele(sPath);
                        File file = new File(sTmp);
                        if(file.exists() && file.isFile())
                        {
                            file.delete();
                        }
                    }
                    catch (Exception e)
                    {
                    }
                }
                sDeletePath.clear();
            } else {
                sDeletePath.clear();
                EventBus.getDefault().post("", "Delete_OK");
            }
        }
    }

    /**
     * Paths collected by F_DeleteSelectedFiles_A, kept until onActivityResult or NeedDeleteOK has
     * used them.
     */
    List<String> sDeletePath = new ArrayList<>();

    /**
     * Orders Uris in reverse of their natural order.
     */
    class MapComparator implements Comparator<Uri> {
        @Override
        public int compare(Uri a, Uri b) {
            return b.compareTo(a);
        }
    }
}
