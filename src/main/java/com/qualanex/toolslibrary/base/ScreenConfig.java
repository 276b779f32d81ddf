/*
 * Process-wide static holders for screen width in pixels.
 */
package com.qualanex.toolslibrary.base;

/**
 * 屏幕尺寸(px)，由 BaseApplication 启动时填写
 */
public class ScreenConfig {
    public static int screenW;
    public static int screenWidth;
}
