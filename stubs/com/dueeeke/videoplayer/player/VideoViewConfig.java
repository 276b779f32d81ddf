// Stand-in for the DKPlayer video player library (dkplayer-java): global player settings.
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    /**
     * No VideoView here reads this factory, unlike the library, where it makes each view's
     * decoder.
     */
    public final PlayerFactory mPlayerFactory;
    public final boolean mIsEnableLog;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.mPlayerFactory;
        mIsEnableLog = builder.mIsEnableLog;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory mPlayerFactory;
        private boolean mIsEnableLog;

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            mPlayerFactory = playerFactory;
            return this;
        }

        public Builder setLogEnabled(boolean enableLog) {
            mIsEnableLog = enableLog;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
