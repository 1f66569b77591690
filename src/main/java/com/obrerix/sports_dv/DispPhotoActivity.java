package com.obrerix.sports_dv;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obrerix.sports_dv.databinding.ActivityDispPhotoBinding;

import java.io.File;
import java.io.FileDescriptor;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class DispPhotoActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener{

    private ActivityDispPhotoBinding binding;
    private List<String> nodes;
    /**
     * Position of the most recently instantiated page, not necessarily the one on screen; stays -1
     * until the adapter builds its first page.
     */
    int nInx = -1;
    boolean bFullScreen = false;

    /**
     * getCount reads nodes, so nodes must be assigned before setAdapter is called in onCreate.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return nodes.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its own view, as returned from instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            String Url = nodes.get(position);
            nInx = position;
            MyImageView photoView = new MyImageView(DispPhotoActivity.this);
            photoView.bCanScal = true;
            photoView.setMaxZoom(3.5f);
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Decoding runs on the UI thread for every page created, including neighbours; a null
            // bitmap leaves that page blank.
            Bitmap bitmap = LoadBitmap(Url);
            photoView.setImageBitmap(bitmap);
            photoView.setClickable(true);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyApp.F_MakeFullScreen(this);
        binding = ActivityDispPhotoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnFullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the call because F_Fullscrenn_Clicked reads it to choose
                // the orientation.
                bFullScreen=true;
                F_Fullscrenn_Clicked();
                binding.btnFullscreen.setVisibility(View.INVISIBLE);
            }
        });
        binding.getRoot().post(()->
        {
            MyApp.F_adjLiuHaiScreen(this,binding.topBar,0);
        });
        // The counter is 1-based: index 0 of a 12-item list shows "1/12".
        binding.indexView.setText( (MyApp.dispListInx +1) + "/" + MyApp.dispList.size());
        // nodes refers to the same list as MyApp.dispList, not a copy.
        nodes = MyApp.dispList;
        binding.photoVp.setAdapter(adapter);
        binding.photoVp.addOnPageChangeListener(this);
        binding.photoVp.setCurrentItem(MyApp.dispListInx);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full-screen mode, the first back press only returns to portrait and restores
                // the button; the next press goes to normal back handling.
                if(bFullScreen)
                {
                    bFullScreen = false;
                    F_Fullscrenn_Clicked();
                    binding.btnFullscreen.setVisibility(View.VISIBLE);
                    return;
                }
                getOnBackPressedDispatcher().onBackPressed();
            }
        });

        binding.btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until at least one page has been instantiated.
                if(nInx <0)
                {
                    return;
                }
                // 分享当前显示的图片（ViewPager 会预先创建相邻页）
                String sPath = nodes.get(binding.photoVp.getCurrentItem());
                // Gallery entries are content URIs already; files go through the FileProvider, which
                // throws if no provider with this authority covers the file.
                Uri outUri = sPath.startsWith("content://") ? Uri.parse(sPath)
                        : FileProvider.getUriForFile(DispPhotoActivity.this, getPackageName() + ".fileprovider", new File(sPath));
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_STREAM, outUri);
                Intent chooser = Intent.createChooser(sendIntent, "");
                MyApp.bGotsystemActivity = true;
                startActivity(chooser);
            }
        });



    }

    private void F_Fullscrenn_Clicked() {
        if(bFullScreen)
        {
            // The sensor variant allows either landscape direction.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // The top bar adjustment is repeated 200 ms later, after the requested orientation has had
        // time to apply.
        binding.btnFullscreen.postDelayed(new Runnable() {
            @Override
            public void run() {
                MyApp.F_adjLiuHaiScreen(DispPhotoActivity.this,binding.topBar,0);
            }
        },200);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs when returning from the share chooser, re-applying the full-screen setup.
        MyApp.F_MakeFullScreen(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Same 1-based format as the initial counter text.
        String index = (position+1)+"/" + MyApp.dispList.size();
        binding.indexView.setText(index);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



    private Bitmap LoadBitmap(String url)
    {
        if(!url.startsWith("content://"))
        {
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            return MyApp.F_AdjBitmap(bitmap);
        }

        Uri uri = Uri.parse(url);
        try {
            // Opened read-only. A null descriptor or any exception yields a null bitmap and a
            // blank page.
            ParcelFileDescriptor parcelFileDescriptor =
                    getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                return null;
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            // No options are passed, so the image decodes at full size.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor,null,null);
            parcelFileDescriptor.close();
            return MyApp.F_AdjBitmap(bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    @Subscriber(tag = "Go2Background")
    private void Go2Background(String str)
    {
        finish();
    }

}
