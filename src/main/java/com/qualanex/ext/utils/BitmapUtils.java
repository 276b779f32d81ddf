/*
 * Encodes a Bitmap to PNG bytes in memory; the quality value 100 has no effect because PNG is
 * lossless.
 */
package com.qualanex.ext.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapUtils {

    /**
     * 压成PNG字节，needRecycle为true时随后回收bitmap
     */
    public static byte[] compressToPngBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling waits until compress has finished, since a recycled bitmap can no longer be
        // encoded.
        if (needRecycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
