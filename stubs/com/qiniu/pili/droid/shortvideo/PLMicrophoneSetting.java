// Stand-in for the Qiniu PLDroid short-video SDK: microphone settings.
package com.qiniu.pili.droid.shortvideo;

import android.media.AudioFormat;

public class PLMicrophoneSetting {
    private int mChannelConfig = AudioFormat.CHANNEL_IN_MONO;

    public PLMicrophoneSetting setChannelConfig(int channelConfig) {
        mChannelConfig = channelConfig;
        return this;
    }
}
