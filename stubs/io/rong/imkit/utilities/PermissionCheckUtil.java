// Stand-in for the RongCloud IMKit SDK: checks runtime permissions and asks for the missing ones.
package io.rong.imkit.utilities;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {
    public static final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    /** True when all are granted; otherwise asks for the missing ones and returns false. */
    public static boolean requestPermissions(Activity activity, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_ASK_PERMISSIONS);
        return false;
    }
}
