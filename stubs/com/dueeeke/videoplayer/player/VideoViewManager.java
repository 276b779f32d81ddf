// Stand-in for the DKPlayer video player library (dkplayer-java): holds the global VideoViewConfig.
package com.dueeeke.videoplayer.player;

import com.dueeeke.videoplayer.util.L;

public class VideoViewManager {
    private static VideoViewConfig sConfig;

    public static void setConfig(VideoViewConfig config) {
        if (sConfig == null) {
            synchronized (VideoViewConfig.class) {
                if (sConfig == null) {
                    sConfig = config == null ? VideoViewConfig.newBuilder().build() : config;
                    L.setDebug(sConfig.mIsEnableLog);
                }
            }
        }
    }
}
