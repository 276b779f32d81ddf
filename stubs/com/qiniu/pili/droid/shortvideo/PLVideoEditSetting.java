// Stand-in for the Qiniu PLDroid short-video SDK: editor settings (source and destination file).
package com.qiniu.pili.droid.shortvideo;

public class PLVideoEditSetting {
    private String mSourceFilepath;
    private String mDestFilepath;
    private boolean mGifPreviewEnabled = true;

    public PLVideoEditSetting setSourceFilepath(String path) {
        mSourceFilepath = path;
        return this;
    }

    public String getSourceFilepath() {
        return mSourceFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String path) {
        mDestFilepath = path;
        return this;
    }

    public String getDestFilepath() {
        return mDestFilepath;
    }

    public PLVideoEditSetting setGifPreviewEnabled(boolean enabled) {
        mGifPreviewEnabled = enabled;
        return this;
    }
}
