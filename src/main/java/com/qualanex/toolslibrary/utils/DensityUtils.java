/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel. For
 * example, 10 dp at density 2.75 gives 28.
 */
package com.qualanex.toolslibrary.utils;

import android.content.res.Resources;

/**
 * 尺寸转换
 */
public class DensityUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
