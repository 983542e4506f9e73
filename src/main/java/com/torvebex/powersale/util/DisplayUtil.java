/*
 * Returns the current display height in pixels, taken from the resources' display metrics.
 */
package com.torvebex.powersale.util;

import android.content.Context;

public class DisplayUtil {

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
