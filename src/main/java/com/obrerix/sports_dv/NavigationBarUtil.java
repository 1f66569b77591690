package com.obrerix.sports_dv;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;

public class NavigationBarUtil {

    /**
     * 是否显示虚拟导航栏: the real display is larger than the area left to the app.
     */
    public static boolean hasNavigationBar(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return realMetrics.heightPixels > metrics.heightPixels || realMetrics.widthPixels > metrics.widthPixels;
    }
}
