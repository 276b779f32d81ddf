package com.qualanex.toolslibrary.base;

/**
 * 全局配置，由 BaseApplication 启动时填写
 */
public class BaseConfig {
    //屏幕宽度(px)
    public static int screenWidth;
}
