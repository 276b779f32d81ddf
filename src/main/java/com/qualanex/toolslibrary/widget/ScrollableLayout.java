/*
 * Vertical layout measured taller than its visible height by the first child's height, then
 * scrolled with scrollTo between 0 and that height. onInterceptTouchEvent claims a move beyond the
 * touch slop when it can collapse or expand. Collapsing needs an upward drag before the end;
 * expanding needs a downward drag, a partly hidden header and the list at its top per the helper.
 * onTouchEvent then scrolls by the finger's movement. The current list must be registered through
 * getHelper so expanding waits for the list's top.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 头部可收起的纵向布局：第一个子View是头部，先收起头部再滚动当前列表，
 * 列表回到顶部后再展开头部
 */
public class ScrollableLayout extends LinearLayout {

    private final ScrollableHelper helper = new ScrollableHelper();
    private final int touchSlop;
    /**
     * Scroll range in px, equal to the header's measured height from the last measure; 0 until
     * measured or with no children.
     */
    private int maxY;
    private float lastY;
    /**
     * Set once a drag is claimed; the next DOWN in the intercept or a gesture end in onTouchEvent
     * clears it.
     */
    private boolean dragging;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollableHelper getHelper() {
        return helper;
    }

    /**
     * 头部完全展开且当前列表在顶部时才允许下拉刷新
     */
    public boolean isCanPullToRefresh() {
        // scrollY of 0 means the header is fully shown.
        return getScrollY() <= 0 && helper.isTop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View head = getChildAt(0);
        if (head != null) {
            // An UNSPECIFIED height lets the header take its natural height, for example 300 px.
            measureChildWithMargins(head, widthMeasureSpec, 0, MeasureSpec.UNSPECIFIED, 0);
            maxY = head.getMeasuredHeight();
        }
        // 总高度多出头部的高度，头部收起后其余子View正好占满
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(heightMeasureSpec) + maxY, MeasureSpec.EXACTLY));
        // With 1000 px from the parent, children are laid out in 1300 px but the view reports
        // 1000. After scrolling 300 px, the remaining children fill the visible area.
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (Math.abs(dy) > touchSlop) {
                    // A negative dy means the finger moved up.
                    boolean collapse = dy < 0 && getScrollY() < maxY;
                    boolean expand = dy > 0 && getScrollY() > 0 && helper.isTop();
                    if (collapse || expand) {
                        dragging = true;
                        // Resetting lastY keeps the slop distance out of the first scroll step.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        // Once true, the rest of the gesture goes to this view's onTouchEvent instead of the
        // children.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up by 20 px makes the target scrollY + 20, clamped to 0..maxY.
                // From 290 with maxY 300, the result is 300.
                int target = (int) (getScrollY() - (event.getY() - lastY));
                scrollTo(0, Math.max(0, Math.min(maxY, target)));
                lastY = event.getY();
                return true;
            default:
                dragging = false;
                return super.onTouchEvent(event);
        }
    }
}
