// Stand-in for the Qiniu PLDroid short-video SDK: one decoded video frame.
package com.qiniu.pili.droid.shortvideo;

import android.graphics.Bitmap;

public class PLVideoFrame {
    private final Bitmap mBitmap;

    PLVideoFrame(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap toBitmap() {
        return mBitmap;
    }
}
