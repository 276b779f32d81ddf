/*
 * Base for bottom panels: it keeps the construction context for subclasses and makes each subclass
 * decide whether a touch outside should close it.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 拍摄、编辑页底部弹出的面板
 */
public abstract class BaseBottomView extends FrameLayout {
    protected Context context;

    public BaseBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 点在面板外时是否收起面板
     */
    public abstract boolean shouldDismissOnTouch();
}
