/*
 * Converts using the display density from the context's resources, and reads the width from the
 * same display metrics.
 */
package com.welvitix.zuwo.utils;

import android.content.Context;

/**
 * dp to px, and the window width in px.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 is 27.5, which gives
        // 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, int dp) {
        // Gives the same result as dp2px for a whole dp value.
        return dp2px(context, dp);
    }

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
