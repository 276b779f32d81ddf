/*
 * Forwards to LogUtils.log, so it writes at info level under the given tag.
 */
package com.qualanex.toolslibrary.utils;

/**
 * 日志输出，与LogUtils共用开关
 */
public class Logger {

    public static void log(String tag, String msg) {
        LogUtils.log(tag, msg);
    }
}
