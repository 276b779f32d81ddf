/*
 * Alias of ImageSaver.viewToBitmap.
 */
package com.qualanex.toolslibrary.utils;

import android.graphics.Bitmap;
import android.view.View;

public class ImageUtils {

    public static Bitmap view2Bitmap(View view) {
        return ImageSaver.viewToBitmap(view);
    }
}
