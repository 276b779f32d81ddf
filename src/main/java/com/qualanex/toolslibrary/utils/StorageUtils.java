/*
 * Builds fixed directory paths under the external storage root and creates them on demand. Every
 * path is computed once when the class loads, all under the pictureDir folder, and ensureDirectory
 * creates the three of them through createDir.
 */
package com.qualanex.toolslibrary.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录
 */
public class StorageUtils {

    /**
     * 相册下的目录名，也用作拍照文件名的前缀
     */
    public static final String pictureDir = "ext";

    private static final String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + pictureDir;

    /**
     * 以分隔符结尾，文件名直接接在后面
     */
    public static final String cacheDir = ROOT_PATH + File.separator + "cache" + File.separator;

    public static final String saveDir = ROOT_PATH + File.separator + "save";

    public static final String DOWNLOAD_PATH = ROOT_PATH + File.separator + "download";

    public static boolean createDir(String path) {
        File dir = new File(path);
        // True if the directory already exists or mkdirs made it, including missing parents. False
        // if the path is a file or creation fails.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean makeDirs(String path) {
        return createDir(path);
    }

    /**
     * 建立缓存、保存和下载目录
     */
    public static void ensureDirectory(Context context) {
        // The results are not checked, so a directory that could not be made goes unreported here.
        createDir(cacheDir);
        createDir(saveDir);
        createDir(DOWNLOAD_PATH);
    }
}
