// Stand-in for the RongCloud IMKit SDK: the kit's application context, set by RongIM.init.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {
    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    static void init(Context context) {
        if (sInstance == null) {
            sInstance = new RongContext(context.getApplicationContext());
        }
    }

    /** Null until RongIM.init has run. */
    public static RongContext getInstance() {
        return sInstance;
    }
}
