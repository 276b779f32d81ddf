/*
 * Measures and clears the app's internal and external cache directories. The size is summed
 * recursively and formatted in 1024-based units. Clearing empties the directories but keeps them.
 */
package com.qualanex.toolslibrary.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存：内部缓存目录和外部缓存目录
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return formatSize(size);
    }

    /**
     * 清除两个缓存目录里的内容，以及传入的其他目录或文件
     */
    public static void clearAllCache(Context context, String... paths) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
        // Each extra path is emptied and then deleted itself. A plain file skips emptying and is
        // simply deleted.
        for (String path : paths) {
            File file = new File(path);
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are emptied before deletion, because File.delete fails on a non-empty
                // directory.
                deleteContents(child);
                child.delete();
            }
        }
    }

    /**
     * 如 "0B"、"12.50KB"、"1.20MB"
     */
    private static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        // The first division gives KB with two decimals, and each loop step moves up one unit,
        // stopping at TB. For example, 1572864 bytes gives 1536.00 KB, then 1.50 MB.
        BigDecimal value = new BigDecimal(size).divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP);
        int unit = 0;
        while (value.compareTo(new BigDecimal(1024)) >= 0 && unit < units.length - 1) {
            value = value.divide(new BigDecimal(1024), 2, RoundingMode.HALF_UP);
            unit++;
        }
        return value.toPlainString() + units[unit];
    }
}
