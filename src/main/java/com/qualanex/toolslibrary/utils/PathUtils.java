/*
 * Re-exports StorageUtils.DOWNLOAD_PATH under another name.
 */
package com.qualanex.toolslibrary.utils;

/**
 * 下载文件的默认目录
 */
public class PathUtils {

    public static final String PATH_FILE = StorageUtils.DOWNLOAD_PATH;
}
