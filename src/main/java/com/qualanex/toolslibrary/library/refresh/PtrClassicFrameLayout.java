/*
 * Text-header pull-to-refresh container with no behaviour of its own; each constructor passes
 * straight to PtrFrameLayout, so both classes act the same in layouts.
 */
package com.qualanex.toolslibrary.library.refresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带文字头部的下拉刷新布局
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    public PtrClassicFrameLayout(Context context) {
        super(context);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
