/*
 * Writes messages to Logcat at info, debug or verbose level, guarded by one static switch that is
 * on by default. Values become text through String.valueOf, so null prints as "null".
 */
package com.qualanex.toolslibrary.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtils {

    private static boolean enabled = true;

    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void print(String tag, Object obj) {
        if (enabled) {
            Log.v(tag, String.valueOf(obj));
        }
    }
}
