/*
 * Stores the application context in a static field on create and copies the screen width in pixels
 * into BaseConfig and ScreenConfig. The directory helpers build paths from the subclass's
 * getAppName and do not create the directories.
 */
package com.qualanex.toolslibrary.base;

import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.qualanex.toolslibrary.utils.StorageUtils;

import java.io.File;

/**
 * Application基类：保存全局 Context，记录屏幕尺寸，提供应用的存储目录
 */
public abstract class BaseApplication extends Application {

    private static Context context;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    /**
     * 应用名，用作存储目录名
     */
    public abstract String getAppName();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        BaseConfig.screenWidth = metrics.widthPixels;
        ScreenConfig.screenW = metrics.widthPixels;
        ScreenConfig.screenWidth = metrics.widthPixels;
    }

    /**
     * 选择和编辑的音视频文件目录
     */
    public String getMediaDirPath() {
        // Joins the external storage root, the app name and media.
        return new File(Environment.getExternalStorageDirectory(), getAppName()).getAbsolutePath() + File.separator + "media";
    }

    /**
     * 下载目录（下载任务默认写到这里）
     */
    public String getDownloadDir() {
        return StorageUtils.DOWNLOAD_PATH;
    }

    /**
     * 拍照目录(相册下的应用目录)
     */
    public String getPhotoDir() {
        // The folder named after the app sits inside the public Pictures directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getAppName()).getAbsolutePath();
    }
}
