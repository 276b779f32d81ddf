/*
 * Indeterminate progress spinner. startLoading only makes it visible, because indeterminate mode
 * is set on creation.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 加载中指示器：startLoading 显示并转动
 */
public class DYLoadingView extends ProgressBar {

    public DYLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
    }
}
