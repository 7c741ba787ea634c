/*
 * Converts between dp and px using the display density, rounding by adding 0.5 before truncation:
 * density 2.75 turns 10dp into 27.5 + 0.5, which is 28.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;

/** dp/px conversions. */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same result as dip2px.
     */
    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
