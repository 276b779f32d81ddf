/*
 * Lets window content draw beneath the status bar and sizes views to make room for it.
 * setStatusBarAlpha changes the window itself, while addStatusBarMargin and fitStatusBarHeight
 * both read the bar height from getStatusBarHeight. A screen usually calls the first and then one
 * of the other two so its content starts below the bar.
 */
package com.qualanex.toolslibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 沉浸式状态栏
 */
public class StatusBarUtils {

    private static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, so the height then
        // falls back to 0 and callers add nothing.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 内容延伸到状态栏下面，状态栏为黑色，透明度alpha(0-255)
     */
    public static void setStatusBarAlpha(Activity activity, int alpha) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so that the
        // window paints the bar with the color set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // OR-ing into the current flags keeps any flags already set; LAYOUT_FULLSCREEN lays
        // content out under the status bar and LAYOUT_STABLE keeps the insets steady.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // alpha 0 gives a fully transparent bar, 255 opaque black and 128 a half-dark bar.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
    }

    /**
     * 上外边距加上状态栏高度
     */
    public static void addStatusBarMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only margin-type params carry topMargin, so other views are left unchanged. Each call
        // adds the height again, so two calls give twice the margin.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight(view.getContext());
            view.setLayoutParams(params);
        }
    }

    /**
     * 把占位View的高度设为状态栏高度
     */
    public static void fitStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent can have no params, so a full-width one is made before
        // the height is set.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        params.height = getStatusBarHeight(view.getContext());
        view.setLayoutParams(params);
    }
}
