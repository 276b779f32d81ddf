// Stand-in for the Qiniu PLDroid short-video SDK: recording settings (length limit, speed mode, output paths).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {
    private long mMaxRecordDuration = 10 * 1000;
    private boolean mRecordSpeedVariable;
    private String mVideoCacheDir;
    private String mVideoFilepath;

    public PLRecordSetting setMaxRecordDuration(long durationMs) {
        mMaxRecordDuration = durationMs;
        return this;
    }

    public long getMaxRecordDuration() {
        return mMaxRecordDuration;
    }

    public PLRecordSetting setRecordSpeedVariable(boolean variable) {
        mRecordSpeedVariable = variable;
        return this;
    }

    public boolean IsRecordSpeedVariable() {
        return mRecordSpeedVariable;
    }

    public PLRecordSetting setVideoCacheDir(String dir) {
        mVideoCacheDir = dir;
        return this;
    }

    public String getVideoCacheDir() {
        return mVideoCacheDir;
    }

    public PLRecordSetting setVideoFilepath(String filepath) {
        mVideoFilepath = filepath;
        return this;
    }

    public String getVideoFilepath() {
        return mVideoFilepath;
    }
}
