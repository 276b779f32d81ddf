// Stand-in for the Qiniu PLDroid short-video SDK: a GIF sticker (its file) that the editor adds to the video.
package com.qiniu.pili.droid.shortvideo;

public class PLGifWatermarkSetting {
    private String mFilePath;

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public String getFilePath() {
        return mFilePath;
    }
}
