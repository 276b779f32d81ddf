/*
 * Slides bottom panels by their own height over 200 ms; a view not yet measured (height 0) just
 * appears, or stays where it is.
 */
package com.qualanex.ext.video.record.helper;

import android.view.View;

/**
 * 底部面板滑入、滑出的动画
 */
public class BottomViewAnimator {
    private static final long DURATION = 200;

    public static void animateShow(View view) {
        view.setTranslationY(view.getHeight());
        view.animate().translationY(0).setDuration(DURATION).start();
    }

    public static void animateHide(View view) {
        view.animate().translationY(view.getHeight()).setDuration(DURATION).start();
    }
}
