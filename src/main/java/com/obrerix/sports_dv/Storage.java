/*
 * Static helpers that turn dp into pixels with the display density and return the external storage
 * root.
 */
package com.obrerix.sports_dv;

import android.content.Context;
import android.os.Environment;

public class Storage {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Not rounded, for sizes that may stay fractional.
     */
    public static float dip2pxF(Context context, float dpValue) {
        return dpValue * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 外部存储根目录, used before Android 10.
     */
    public static String getNormalSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
