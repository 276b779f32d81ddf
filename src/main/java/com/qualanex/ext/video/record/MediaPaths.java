/*
 * Builds every recording path from App's media directory when the class loads, so App.getInstance
 * must be ready before first use.
 */
package com.qualanex.ext.video.record;

import com.qualanex.ext.App;

import java.io.File;

/**
 * 拍摄、编辑和发布用到的文件位置，都在应用的媒体目录下
 */
public class MediaPaths {
    public static final String baseDir = App.getInstance().getMediaDirPath() + File.separator;
    /**
     * The cache and GIF locations are the base directory itself.
     */
    public static final String CACHE_PATH = baseDir;
    public static final String GIF_DIR = baseDir;
    public static final String VIDEO_CACHE_DIR = baseDir + "record";
    public static final String VIDEO_FILE_PATH = baseDir + "record.mp4";
    public static final String editVideoPath = baseDir + "edit.mp4";
}
