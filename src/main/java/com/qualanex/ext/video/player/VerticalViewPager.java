/*
 * Makes a ViewPager page vertically: touch coordinates are remapped so a vertical drag drives the
 * stock horizontal paging, and the transformer moves pages down instead of sideways.
 */
package com.qualanex.ext.video.player;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖向翻页的 ViewPager：页面按竖直方向排列，竖向滑动翻页；setCanScroll(false) 时不响应滑动
 */
public class VerticalViewPager extends ViewPager {
    private boolean canScroll = true;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void scrollToItem(int item, boolean smoothScroll) {
        setCurrentItem(item, smoothScroll);
    }

    /**
     * 交换 x、y，让横向翻页的逻辑跟随竖向滑动
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // On a 1080x1920 pager, a touch at (0, 1920) maps to (1080, 0), so an upward swipe reads
        // as a leftward one and advances to the next page; applying the mapping twice restores the
        // original point.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A zero size would divide by zero in swapXY.
        if (!canScroll || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Restores the real coordinates so children still get them when the pager doesn't
        // intercept.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            // 抵消横向位移，改为竖向移动页面
            page.setTranslationX(page.getWidth() * -position);
            // Position 1 gives translation (-width, height), so the next page sits directly below
            // the current one.
            page.setTranslationY(position * page.getHeight());
        }
    }
}
