/*
 * Extracts suffixes from file paths or URLs, and streams input into files.
 */
package com.qualanex.toolslibrary.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * 地址或路径的后缀，带点，如 ".mp4"；参数与锚点不算在内，没有后缀时返回 ""
     */
    public static String getFileSuffix(String path) {
        if (path == null) {
            return "";
        }
        int end = path.length();
        // Cuts the query off first, then any earlier fragment. For example, "v/a.mp4?t=1#x" yields
        // ".mp4".
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int hash = path.indexOf('#');
        if (hash >= 0 && hash < end) {
            end = hash;
        }
        String name = path.substring(0, end);
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a directory name, so "dir.v1/file" has no suffix.
        if (dot < 0 || dot < name.lastIndexOf('/')) {
            return "";
        }
        return name.substring(dot);
    }

    public static String getFileExtension(String path) {
        return getFileSuffix(path);
    }

    /**
     * 把流写入文件，必要时建立上级目录，写完关闭流
     */
    public static void writeToFile(InputStream in, String filePath, boolean append) throws IOException {
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // try-with-resources closes both the caller's stream and the output, even if copying
        // fails. When append is false, an existing file is overwritten.
        try (InputStream input = in; OutputStream out = new FileOutputStream(file, append)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = input.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        }
    }
}
