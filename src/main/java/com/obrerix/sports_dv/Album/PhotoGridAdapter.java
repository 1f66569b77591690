/*
 * Binds the paged media list from PhotoLoader into square grid cells, with one view holder per
 * cell. Each bind asks PhotoLoader for a node, which can also page in more entries, and then picks
 * how to fill the image. While scrolling, a cell uses only an already-cached thumbnail. Otherwise
 * it hands the cell to ImageLoader to decode. When scrolling ends, setScrolling(false) rebinds
 * every cell so the placeholders shown during the scroll get loaded. Each node's nOp value drives
 * its selection icon and a scale animation. Taps and long presses are forwarded to the registered
 * listeners by adapter position.
 */
package com.obrerix.sports_dv.Album;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrerix.sports_dv.MyApp;
import com.obrerix.sports_dv.MyNode;
import com.obrerix.sports_dv.R;

public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    private final Context context;
    private final PhotoLoader photoLoader;
    private final ImageLoader imageLoader;
    private OnItemClickListener listener;
    private OnItemLongClickListener longListener;
    private boolean isLoading = false;
    /**
     * Set from outside through setScrolling, and read in onBindViewHolder to choose between a
     * cache-only bind and a full load.
     */
    private boolean isScrolling = false;

    public PhotoGridAdapter(Context context, PhotoLoader photoLoader) {
        this.context = context;
        this.photoLoader = photoLoader;
        this.imageLoader = new ImageLoader(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longListener = listener;
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.my_grid_node_pv, parent, false);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        // 预加载下一页数据
        MyNode myNode = photoLoader.getNode(position);
        if (myNode != null) {
            Uri uri = Uri.parse(myNode.sPath);
            // 如果正在滑动，只使用缓存
            if (isScrolling) {
                // The new tags keep a decode still pending for this view's earlier cell off it.
                holder.icon.setTag(R.id.tag_position, position);
                holder.icon.setTag(R.id.tag_uri, uri);
                Bitmap cachedBitmap = imageLoader.getCachedBitmap(uri);
                if (cachedBitmap != null) {
                    holder.icon.setImageBitmap(cachedBitmap);
                } else {
                    holder.icon.setImageResource(R.drawable.placeholder);
                }
            } else {
                // ImageLoader sets the tags, the placeholder and the queued decode for this view
                // itself.
                imageLoader.loadImage(uri, holder.icon, position);
            }
        }
        if (myNode == null) return;
        // When MyApp.bBrowPhoto is true the video_bg overlay is hidden; otherwise it is shown over
        // every cell.
        if (MyApp.bBrowPhoto) {
            holder.video_bg.setVisibility(View.GONE);
        } else {
            holder.video_bg.setVisibility(View.VISIBLE);
        }
        if(myNode.nOp==1)
        {
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.iv_delete.setBackgroundResource(R.mipmap.noselected_icon);
            // A 1-to-1 scale with fillAfter puts the icon back to normal size, undoing a 1.2x
            // enlargement that a recycled view may still hold from an earlier nOp of 2.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1);// 动画持续的时间
            scaleAnimation.setFillAfter(true);
            holder.icon.startAnimation(scaleAnimation);
        }
        else if(myNode.nOp==2)
        {
            holder.iv_delete.setVisibility(View.VISIBLE);
            holder.iv_delete.setBackgroundResource(R.mipmap.selected_icon);
            // Grows the icon to 1.2x about its centre over 250 ms, and fillAfter keeps it enlarged
            // afterwards.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1.2f, 1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(250);// 动画持续的时间
            scaleAnimation.setFillAfter(true);
            holder.icon.startAnimation(scaleAnimation);
        }
        else
        {
            // Any nOp other than 1 or 2 hides the selection icon and resets the scale.
            holder.iv_delete.setVisibility(View.INVISIBLE);
            ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setDuration(1);// 动画持续的时间
            scaleAnimation.setFillAfter(true);
            holder.icon.startAnimation(scaleAnimation);
        }
    }

    public void setScrolling(boolean scrolling) {
        // Acts only on a change of state; switching to true just makes later binds cache-only,
        // while switching to false rebinds all cells.
        if (this.isScrolling != scrolling) {
            this.isScrolling = scrolling;
            if (!scrolling) {
                // 滑动结束时刷新显示
                notifyDataSetChanged();
            }
        }
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
    public PhotoLoader getPhotoLoader() {
        return photoLoader;
    }


    @Override
    public int getItemCount() {
        // This is the number of entries paged in so far, not the total number of files, so it
        // grows as getNode loads more pages.
        return photoLoader.getPhotoCount();
    }

    public void pauseLoading() {
        isLoading = true;
    }

    public void resumeLoading() {
        isLoading = false;
        // Rebinds every cell.
        notifyDataSetChanged();
    }

    public void release() {
        imageLoader.release();
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        SquareImageView icon;
        ImageView video_bg;
        ImageView iv_delete;
        PhotoViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.Grid_imageView1);
            video_bg = itemView.findViewById(R.id.video_bg);

            iv_delete = itemView.findViewById(R.id.iv_delete);
            iv_delete.setBackgroundResource(R.mipmap.noselected_icon);


            icon.setOnClickListener(v -> {
                // getAdapterPosition returns NO_POSITION while the holder's item is being removed
                // or a layout is pending, and such taps are ignored.
                if (listener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            icon.setOnLongClickListener(v -> {
                if (longListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    longListener.onItemLongClick(getAdapterPosition());
                }
                // Returning true consumes the long press, so a click is not delivered after it.
                return true;
            });
        }
    }
}
