/*
 * Wraps an LruCache keyed by string: get and put mark an entry as recently used, and once the
 * summed byte counts pass the limit, the least recently used bitmaps are evicted first.
 */
package com.obrerix.sports_dv.Album;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * In-memory thumbnail cache, limited to an eighth of the app's heap and sized by bitmap bytes.
 */
public class BitmapCache {
    private final LruCache<String, Bitmap> memoryCache;

    public BitmapCache(Context context) {
        // maxMemory is in bytes, so 256 MiB gives a limit of 33554432, the same unit sizeOf
        // returns.
        int nCacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        memoryCache = new LruCache<String, Bitmap>(nCacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                return bitmap.getByteCount();
            }
        };
    }

    public Bitmap getBitmap(String key) {
        return memoryCache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        memoryCache.put(key, bitmap);
    }

    public void clear() {
        memoryCache.evictAll();
    }
}
