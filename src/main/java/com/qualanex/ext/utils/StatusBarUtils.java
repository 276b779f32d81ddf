/*
 * Sets up an activity's status bar through ImmersionBar. It applies the color, alpha, dark font
 * choice, keyboard handling and a white navigation bar, and init applies them all. A color of 0
 * falls back to R.color.white, so color is treated as a color resource id.
 */
package com.qualanex.ext.utils;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;
import com.qsystem.xingdongvideo.R;

/**
 * 状态栏管理类
 */
public class StatusBarUtils {
    public static void setStatusBar(Activity activity, int color, int barAlpha, boolean isDark) {

        ImmersionBar barHelper = ImmersionBar.with(activity);

        // Reset first so settings left from an earlier call on this activity do not carry over.
        barHelper.reset();
        barHelper.statusBarColor(color == 0 ? R.color.white : color);
        barHelper.fitsSystemWindows(true);
        barHelper.statusBarAlpha(barAlpha);
        barHelper.keyboardEnable(true);
        barHelper.statusBarDarkFont(isDark);
        barHelper.statusBarColorTransformEnable(false);
        barHelper.navigationBarColor(R.color.whiteColor);
        barHelper.init();
    }

    
}
