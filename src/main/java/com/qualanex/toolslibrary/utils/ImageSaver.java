/*
 * Saves bitmaps to files at a fixed quality and renders a view into a bitmap. It also compresses
 * an image file by downsampling it and re-encoding it as JPEG in the cache directory;
 * compressImage uses saveBitmap for that last step.
 */
package com.qualanex.toolslibrary.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片保存与压缩
 */
public class ImageSaver {

    private static final int MAX_SIDE = 1280;
    /**
     * This quality is applied to every format, but PNG ignores it.
     */
    private static final int QUALITY = 80;

    /**
     * 保存图片，必要时建立上级目录，成功返回true
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 按View当前的大小把它画成图片
     */
    public static Bitmap viewToBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out has zero size, so it is measured unconstrained and
        // laid out at its natural size. The size is kept at least 1×1 because createBitmap rejects
        // zero dimensions.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = Math.max(1, view.getMeasuredWidth());
            height = Math.max(1, view.getMeasuredHeight());
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * 把图片缩到最长边不超过1280，存为JPEG到缓存目录，返回新路径；失败时返回原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Sampling halves in powers of two. For example, for 4000×3000, 4000/2 = 2000 is still too
        // large and 4000/4 = 1000 fits, so sample 4 decodes about 1000×750. An unreadable file
        // reports -1 sizes and keeps sample 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // A timestamp plus the MD5 of the source path keeps file names distinct across calls and
        // sources.
        File file = new File(StorageUtils.cacheDir + System.currentTimeMillis() + "_"
                + Md5Utils.md5(path) + ".jpg");
        boolean saved = saveBitmap(bitmap, file, Bitmap.CompressFormat.JPEG);
        // The bitmap is recycled once saved, because only the file path is returned.
        bitmap.recycle();
        return saved ? file.getAbsolutePath() : path;
    }
}
