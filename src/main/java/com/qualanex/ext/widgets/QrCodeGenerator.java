/*
 * Encodes text as a QR code with ZXing, trims the symbol to its dark modules plus a fixed border,
 * and paints the result into an opaque black-and-white ARGB bitmap. Returns null when encoding
 * throws a WriterException.
 */
package com.qualanex.ext.widgets;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class QrCodeGenerator {
    public static Bitmap createQrCode(String text, int width, int height, Bitmap icon) {

        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // UTF-8 lets non-ASCII text encode, and the ZXing margin is set to 0 because
        // cropWithMargin adds its own border afterwards.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 0);
        BitMatrix bitMatrix = null;
        try {
            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();


            bitMatrix = multiFormatWriter.encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            bitMatrix = cropWithMargin(bitMatrix, 5);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }

        // The bitmap takes the cropped matrix size, not the requested width and height.
        int imageWidth = bitMatrix.getWidth();
        int imageHeight = bitMatrix.getHeight();
        int[] pixels = new int[imageWidth * imageHeight];
        for (int y = 0; y < imageHeight; y++) {
            for (int x = 0; x < imageWidth; x++) {
                if (bitMatrix.get(x, y)) {
                    // The index is row-major: set modules become opaque black and all others
                    // opaque white.
                    pixels[y * imageWidth + x] = 0xff000000;
                } else {
                    pixels[y * imageWidth + x] = 0xffffffff;
                }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        return bitmap;
    }

    private static BitMatrix cropWithMargin(BitMatrix matrix, int margin) {
        // The margin argument is per side, so it is doubled to get the total added to each
        // dimension, and margin >> 1 gets the per-side offset back. With margin 5 and an enclosing
        // rectangle of 100x100 at (20,20), the result is 110x110 and source module (20,20) lands
        // at (5,5).
        margin = margin * 2;
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2] + margin;
        int resHeight = rec[3] + margin;
        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = margin >> 1; i < resWidth - (margin >> 1); i++) {
            for (int j = margin >> 1; j < resHeight - (margin >> 1); j++) {
                if (matrix.get(i - (margin >> 1) + rec[0], j - (margin >> 1) + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

}
