/*
 * Converts between dp, px and sp and reads the screen height. The overloads without a Context use
 * Resources.getSystem(), which has system display metrics rather than the app's. The int variants
 * round by adding 0.5 before truncating.
 */
package com.draromex.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * dp、px、sp 之间的换算和屏幕尺寸
 */
public class DensityUtils {

    /**
     * dp 转为 px (取整), 按系统的屏幕密度
     */
    public static int dpToPx(float dp) {
        // For example, 10 dp at density 2.625 is 26.25; adding 0.5 gives 26.75, which truncates to
        // 26. Negative inputs round toward zero instead.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static float pxToSp(Context context, float px) {
        // For example, 42 px at a scaled density of 3 is 14 sp; the scaled density includes the
        // user's font-size setting.
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * 屏幕高度 (px)
     */
    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
