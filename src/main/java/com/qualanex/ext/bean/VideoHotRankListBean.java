/*
 * Holds one ranked entry: a long keys value, a reward amount string, a HomeVideoBean and a
 * separate int videoId.
 */
package com.qualanex.ext.bean;

public class VideoHotRankListBean {

    private long keys;
    private String rewardAmount;
    private HomeVideoBean video;
    /**
     * videoId and video are set independently; no code here keeps videoId equal to the embedded
     * video's id.
     */
    private int videoId;

    public long getKeys() {
        return keys;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public HomeVideoBean getVideo() {
        return video;
    }

    public int getVideoId() {
        return videoId;
    }

    public void setKeys(long keys) {
        this.keys = keys;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setVideo(HomeVideoBean video) {
        this.video = video;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

}
