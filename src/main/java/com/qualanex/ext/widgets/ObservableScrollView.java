/*
 * ScrollView that reports each change of scroll offset to one optional ScrollListener, passing
 * itself together with the new and old x and y positions.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 监听滚动的ScrollView
 */

public class ObservableScrollView extends ScrollView {
    public interface ScrollListener {
        void onScrolled(ObservableScrollView observableScrollView, int x, int y, int oldX, int oldY);
    }

    /**
     * Only one listener is held: setting a new one replaces the old one, and setting null turns
     * reporting off.
     */
    private ScrollListener scrollListener = null;

    @SuppressWarnings("unused")
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollViewListener(ScrollListener scrollViewListener) {
        this.scrollListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // super runs first and the listener is told afterwards; with no listener set, only
        // ScrollView handles the change.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrolled(this, x, y, oldX, oldY);
        }
    }


}
