/*
 * Writes a debug log line only when the flag passed in is true; the static enabled field is not
 * read here.
 */
package com.qualanex.ext.utils;

import android.util.Log;

public class LogUtils {

    public static boolean enabled = true;

    public static void log(boolean enabled, String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }
}
