/*
 * ViewPager that swipes only while AppPrefs reports a logged-in user and canScroll is true.
 * Otherwise it neither intercepts nor consumes touch events, so children and parents still receive
 * them.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qualanex.ext.utils.AppPrefs;

/**
 * 可控制是否允许滑动的ViewPager
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isCanScroll() {
        return canScroll;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Defaults to false, so swiping stays off until setCanScroll(true) is called.
     */
    private boolean canScroll = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Login is checked first, so canScroll has no effect while the user is logged out.
        if (!AppPrefs.isLoggedIn()) return false;
        if (isCanScroll())
            return super.onInterceptTouchEvent(ev);
        else
            return false;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!AppPrefs.isLoggedIn()) return false;
        if (isCanScroll())
            return super.onTouchEvent(ev);
        else
            return false;

    }
}
