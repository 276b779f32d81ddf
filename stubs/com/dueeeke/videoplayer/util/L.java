// Stand-in for the DKPlayer video player library (dkplayer-java): its log helper, on when the config enables logs.
package com.dueeeke.videoplayer.util;

import android.util.Log;

public final class L {
    private static final String TAG = "DKPlayer";
    private static boolean isDebug = true;

    private L() {
    }

    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }
}
