// Stand-in for the Qiniu PLDroid short-video SDK: audio encoder settings.
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {
    private boolean mHWCodecEnabled = true;
    private int mChannels = 1;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        mHWCodecEnabled = enabled;
        return this;
    }

    public PLAudioEncodeSetting setChannels(int channels) {
        mChannels = channels;
        return this;
    }
}
