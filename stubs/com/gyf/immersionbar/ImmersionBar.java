// Stand-in for com.gyf.immersionbar.ImmersionBar (immersionbar 3.0.0).
// Collects status and navigation bar settings for an activity and applies them to its window on
// init().
package com.gyf.immersionbar;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The library's with() hands back one bar object kept for each activity, so settings carry over
 * between calls; this stub builds a new one per call, starting from the reset() defaults.
 */
public class ImmersionBar {
    private final Activity activity;
    private int statusBarColor;
    private float statusBarAlpha;
    private int navigationBarColor;
    private boolean fitsSystemWindows;
    private boolean darkFont;
    private boolean colorTransformEnable;
    private boolean keyboardEnable;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        reset();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar reset() {
        statusBarColor = Color.TRANSPARENT;
        statusBarAlpha = 0f;
        navigationBarColor = Color.BLACK;
        fitsSystemWindows = false;
        darkFont = false;
        colorTransformEnable = true;
        keyboardEnable = false;
        return this;
    }

    public ImmersionBar statusBarColor(int statusBarColorRes) {
        statusBarColor = ContextCompat.getColor(activity, statusBarColorRes);
        return this;
    }

    /** 0 keeps the colour as it is, 1 turns it black. */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = Math.max(0f, Math.min(1f, alpha));
        return this;
    }

    public ImmersionBar navigationBarColor(int navigationBarColorRes) {
        navigationBarColor = ContextCompat.getColor(activity, navigationBarColorRes);
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** Off keeps the status bar colour as given, ignoring statusBarAlpha. */
    public ImmersionBar statusBarColorTransformEnable(boolean enable) {
        colorTransformEnable = enable;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    private static int blend(int color, float alpha) {
        float keep = 1f - alpha;
        return Color.argb(Color.alpha(color), (int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
    }

    @SuppressWarnings("deprecation")
    public void init() {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorTransformEnable ? blend(statusBarColor, statusBarAlpha) : statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        View decor = window.getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (darkFont) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            content.getChildAt(0).setFitsSystemWindows(fitsSystemWindows);
            content.getChildAt(0).requestApplyInsets();
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }
}
