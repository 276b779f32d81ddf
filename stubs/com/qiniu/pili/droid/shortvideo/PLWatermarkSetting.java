// Stand-in for the Qiniu PLDroid short-video SDK: watermark settings.
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {
    private int mResourceId;
    private float mX;
    private float mY;
    private int mAlpha = 255;

    public void setResourceId(int resourceId) {
        mResourceId = resourceId;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
    }

    public void setAlpha(int alpha) {
        mAlpha = alpha;
    }
}
