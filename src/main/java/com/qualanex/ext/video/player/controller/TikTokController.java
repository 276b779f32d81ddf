/*
 * Playback controller that supplies no layout of its own and never asks for the network warning;
 * each constructor passes its arguments straight to the base controller.
 */
package com.qualanex.ext.video.player.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * 没有自身布局、也不显示网络提示的播放控制器
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TikTokController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Returns zero instead of a layout resource id, so this controller provides no layout for
        // the base class to use.
        return 0;
    }

    @Override
    public boolean showNetWarning() {
        // Always false, so the base controller is told not to show its network warning.
        return false;
    }
}
