/*
 * Turns the context's DisplayMetrics into screen sizes for ad requests: width and height in raw
 * pixels, and dp values got by dividing pixels by density.
 */
package com.cat.strategy.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for ad requests, read from the context's DisplayMetrics.
 */
public class AdScreenUtil {

    /**
     * Example: a screen 1080 px wide at density 3.0 gives 1080 / 3.0 = 360 dp, and px2dp does the
     * same division for any pixel value.
     */
    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static int getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeightPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
