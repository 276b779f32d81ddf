// Stand-in for the RongCloud IMKit SDK: copies a received picture or video into the shared Pictures or Movies folder.
package io.rong.imkit.utilities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KitStorageUtils {

    /** type is "image" or "video"; the copy is announced to the media scanner. */
    public static boolean saveMediaToPublicDir(Context context, File file, String type) {
        File dir = Environment.getExternalStoragePublicDirectory(
                "video".equals(type) ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        String name = file.getName();
        File dest = new File(dir, name.contains(".") ? name : name + ("video".equals(type) ? ".mp4" : ".jpg"));
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return false;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dest)));
        return true;
    }
}
