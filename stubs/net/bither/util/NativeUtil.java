// Stand-in for net.bither.util.NativeUtil (bither's libjpeg JNI compressor).
// Writes the bitmap as JPEG to the path, lowering the quality until the file fits maxSizeKb (or
// quality 10 is reached).
package net.bither.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {
    public static void compressBitmap(Bitmap bitmap, String filePath, int maxSizeKb) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() / 1024 > maxSizeKb && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        try (FileOutputStream file = new FileOutputStream(filePath)) {
            out.writeTo(file);
        } catch (IOException e) {
            throw new RuntimeException("Cannot write " + filePath, e);
        }
    }
}
