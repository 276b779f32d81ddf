/*
 * Derives a lowercase extension without the dot from FileUtils.getFileSuffix. For example,
 * "a/B.GIF?x=1" gives "gif".
 */
package com.qualanex.toolslibrary.utils;

import java.util.Locale;

public class FileTypeUtils {

    /**
     * 文件扩展名，不带点，小写，如 "gif"；没有时返回 ""
     */
    public static String getExtension(String path) {
        String suffix = FileUtils.getFileSuffix(path);
        return suffix.isEmpty() ? "" : suffix.substring(1).toLowerCase(Locale.US);
    }
}
