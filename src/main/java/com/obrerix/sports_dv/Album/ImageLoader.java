/*
 * Loads grid thumbnails for content URIs and file paths, off the main thread. loadImage first tags
 * the target view with its position and URI, then checks BitmapCache under a key of the URI plus
 * size. On a cache miss it shows a placeholder and queues a task on a small thread pool. That task
 * decodes either a video frame or a still image, scales it, caches it and posts it to the main
 * thread. The result is applied only if the view's tags still match, so recycled views never show
 * another cell's picture.
 */
package com.obrerix.sports_dv.Album;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.widget.ImageView;

import com.obrerix.sports_dv.MyApp;
import com.obrerix.sports_dv.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ImageLoader {
    private final Context context;
    private final BitmapCache bitmapCache;
    private final Handler mainHandler;
    /**
     * One entry per cache key, holding the view that most recently asked for that key; a later
     * request for the same key replaces the earlier view, and the weak reference lets views be
     * collected while a task is pending.
     */
    private final Map<String, WeakReference<ImageView>> imageViewMap;
    private final ExecutorService executor;

    /**
     * Thumbnail width; the height passed to createThumbnail is derived from it, 160 * 9 / 16 = 90.
     */
    private static final int THUMBNAIL_SIZE = 160;
    /**
     * Core size of the pool; because its queue is an unbounded LinkedBlockingQueue, extra tasks
     * wait in the queue once three threads are busy, so at most three decodes run at a time.
     */
    private static final int THREAD_POOL_SIZE = 3;

    public ImageLoader(Context context) {
        this.context = context;
        this.bitmapCache = new BitmapCache(context);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.imageViewMap = new ConcurrentHashMap<>();

        // 创建线程池
        this.executor = new ThreadPoolExecutor(
                THREAD_POOL_SIZE, // 核心线程数
                THREAD_POOL_SIZE + 2, // 最大线程数
                60, // 空闲线程存活时间
                TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), // 使用无界队列
                new ThreadPoolExecutor.DiscardOldestPolicy() // 拒绝策略：丢弃最旧的任务
        );
    }


    /**
     * Reads the cache only and never decodes; it uses the same key as loadImage, so it finds a
     * bitmap only after a loadImage task for that URI has stored one.
     */
    public Bitmap getCachedBitmap(Uri uri) {
        String cacheKey = generateCacheKey(uri, THUMBNAIL_SIZE);
        return bitmapCache.getBitmap(cacheKey);
    }


    /**
     * Must be called on the main thread, since it touches the view directly and relies on
     * mainHandler to deliver the result there.
     */
    public void loadImage(Uri uri, ImageView imageView, int position) {
        String cacheKey = generateCacheKey(uri, THUMBNAIL_SIZE);

        // 保存位置和对应的URI
        imageView.setTag(R.id.tag_position, position);
        // These tags are what the posted callback compares against, so they must be set before any
        // task is queued.
        imageView.setTag(R.id.tag_uri, uri);

        imageViewMap.put(cacheKey, new WeakReference<>(imageView));

        // 尝试从缓存获取
        Bitmap cachedBitmap = bitmapCache.getBitmap(cacheKey);
        // A cache hit is applied synchronously and no task is queued.
        if (cachedBitmap != null) {
            imageView.setImageBitmap(cachedBitmap);
            return;
        }

        // 设置占位图
        imageView.setImageResource(R.drawable.placeholder);

        // 在线程池中加载图片
        executor.execute(() -> {
            try {
                // Checked again on the worker because another task for the same key may have
                // filled the cache while this one waited in the queue.
                Bitmap bitmap = bitmapCache.getBitmap(cacheKey);
                if (bitmap == null) {
                    String path = uri.toString();
                    if (path.startsWith("content://")) {
                        // Any content URI whose text contains "video" anywhere goes to the video
                        // thumbnail path.
                        if (uri.toString().contains("video")) {
                            bitmap = MyApp.getVideoThumbnail(uri);
                        } else {
                            bitmap = decodeSampledBitmap(uri);
                        }
                    } else {
                        String lowerPath = path.toLowerCase();
                        // Plain paths are matched case-insensitively, so "/DCIM/CLIP.MP4" becomes
                        // "/dcim/clip.mp4" and takes the video branch.
                        if (lowerPath.endsWith(".mov") || lowerPath.endsWith(".mp4") || lowerPath.endsWith(".avi")) {
                            bitmap = MyApp.getVideoThumbnail(uri);
                        } else {
                            bitmap = decodeSampledBitmap(uri);
                        }
                    }

                    if (bitmap != null) {
                        // The scaled copy, not the full decode, is what gets cached and shown.
                        bitmap = MyApp.createThumbnail(bitmap, THUMBNAIL_SIZE, THUMBNAIL_SIZE * 9 / 16);
                        bitmapCache.putBitmap(cacheKey, bitmap);
                    }
                }

                if (bitmap != null) {
                    final Bitmap finalBitmap = bitmap;
                    // The view is looked up again on the main thread through imageViewMap, because
                    // the reference captured at queue time may no longer be the latest for this
                    // key.
                    mainHandler.post(() -> {
                        WeakReference<ImageView> ref = imageViewMap.get(cacheKey);
                        if (ref != null) {
                            ImageView iv = ref.get();
                            // 验证Tag是否匹配
                            if (iv != null &&
                                    iv.getTag(R.id.tag_position) != null &&
                                    (int) iv.getTag(R.id.tag_position) == position &&
                                    uri.equals(iv.getTag(R.id.tag_uri))) {
                                iv.setImageBitmap(finalBitmap);
                            }
                        }
                    });
                }
            } catch (Exception e) {
            }
        });
    }

    private String generateCacheKey(Uri uri, int size) {
        return uri.toString() + "_" + size;
    }

    private Bitmap decodeSampledBitmap(Uri uri) throws IOException {
        String path = uri.toString();
        if (!path.startsWith("content://")) {
            // Non-content strings are treated as file-system paths and decoded in one pass at full
            // size.
            return BitmapFactory.decodeFile(path);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills the outWidth and outHeight fields of options and allocates no
        // pixels.
        options.inJustDecodeBounds = true;

        try (ParcelFileDescriptor pfd = context.getContentResolver()
                .openFileDescriptor(uri, "r")) {
            if (pfd != null) {
                BitmapFactory.decodeFileDescriptor(
                        pfd.getFileDescriptor(), null, options);
            }
        }

        // A sample size of 1 decodes at full resolution; RGB_565 stores 2 bytes per pixel instead
        // of the 4 bytes of ARGB_8888.
        options.inSampleSize = 1;
        options.inJustDecodeBounds = false;
        options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;

        // The descriptor is opened again so the real decode reads the stream from the start.
        try (ParcelFileDescriptor pfd = context.getContentResolver()
                .openFileDescriptor(uri, "r")) {
            if (pfd != null) {
                return BitmapFactory.decodeFileDescriptor(
                        pfd.getFileDescriptor(), null, options);
            }
        }

        // Reached when the content resolver returns a null descriptor.
        return null;
    }

    /**
     * shutdown lets queued tasks finish but accepts no new ones; with DiscardOldestPolicy, later
     * loadImage calls then drop their tasks silently and leave the placeholder in place.
     */
    public void release() {
        executor.shutdown();
        bitmapCache.clear();
    }
}
