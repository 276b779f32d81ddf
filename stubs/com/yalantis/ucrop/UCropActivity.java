// Stand-in for com.yalantis.ucrop.UCropActivity.
// No cropping screen; it cuts the largest centred frame of the requested aspect ratio out of the
// input image (the frame the crop screen opens with), writes it to the output uri and returns
// RESULT_OK, or RESULT_CANCELED if it can't.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            crop(intent, input, output);
            // Only the output uri is returned here; uCrop also puts the crop's aspect ratio, size
            // and offsets in the result.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            // A failure gives RESULT_CANCELED here, unlike uCrop, which returns UCrop.RESULT_ERROR
            // with the throwable under UCrop.EXTRA_ERROR.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private void crop(Intent intent, Uri input, Uri output) throws Exception {
        Bitmap source;
        try (InputStream in = "file".equals(input.getScheme()) ? new FileInputStream(input.getPath()) : getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        }
        if (source == null) {
            throw new IllegalArgumentException("Not an image: " + input);
        }
        int width = source.getWidth();
        int height = source.getHeight();
        float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        if (ratioX > 0 && ratioY > 0) {
            if (width * ratioY > height * ratioX) {
                width = Math.round(height * ratioX / ratioY);
            } else {
                height = Math.round(width * ratioY / ratioX);
            }
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2, (source.getHeight() - height) / 2, width, height);
        String format = intent.getStringExtra(UCrop.EXTRA_COMPRESSION_FORMAT);
        int quality = intent.getBooleanExtra(UCrop.EXTRA_IMAGE_NEED_ZIP, false)
                ? intent.getIntExtra(UCrop.EXTRA_COMPRESSION_QUALITY, 90) : 100;
        try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath()) : getContentResolver().openOutputStream(output)) {
            cropped.compress(format != null ? Bitmap.CompressFormat.valueOf(format) : Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
