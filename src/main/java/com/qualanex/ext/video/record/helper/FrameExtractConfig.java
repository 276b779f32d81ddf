/*
 * Holds frame-extraction settings: a caller chains setters to build an instance, then reads the
 * frame count, frame size, start time and position back through the getters.
 */
package com.qualanex.ext.video.record.helper;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;

/**
 * Fluent settings for frame extraction. Defaults are 20 frames of 50x50, with start time and
 * position at 0.
 */
public class FrameExtractConfig {

    /**
     * These start values stay in effect until a setter replaces them. No setter checks ranges, so
     * zero or negative counts and sizes are stored as given.
     */
    private int frameCount = 20;
    private int width = 50;
    private int height = 50;
    /**
     * Unset long and int fields start at 0, which gives the documented default start time and
     * position.
     */
    private long startTimeMs;
    private int position;

    public FrameExtractConfig setStartTimeMs(long startTimeMs) {
        this.startTimeMs = startTimeMs;
        return this;
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getStartTimeMs() {
        return startTimeMs;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Setters return this so calls can be chained.
     */
    public FrameExtractConfig setFrameCount(int frameCount) {
        this.frameCount = frameCount;
        return this;
    }

    public FrameExtractConfig setWidth(int width) {
        this.width = width;
        return this;
    }

    public FrameExtractConfig setHeight(int height) {
        this.height = height;
        return this;
    }

    public FrameExtractConfig setPosition(int position) {

        this.position = position;
        return this;
    }

    public FrameExtractConfig setSourceFile(PLMediaFile mediaFile) {
        return this;
    }
}
