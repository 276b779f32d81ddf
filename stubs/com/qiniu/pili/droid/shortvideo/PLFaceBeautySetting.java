// Stand-in for the Qiniu PLDroid short-video SDK: face-beauty settings.
package com.qiniu.pili.droid.shortvideo;

public class PLFaceBeautySetting {
    private float mBeautyLevel;
    private float mWhiten;
    private float mRedden;
    private boolean mEnabled = true;

    public PLFaceBeautySetting(float beautyLevel, float whiten, float redden) {
        mBeautyLevel = beautyLevel;
        mWhiten = whiten;
        mRedden = redden;
    }

    public void setEnable(boolean enable) {
        mEnabled = enable;
    }
}
