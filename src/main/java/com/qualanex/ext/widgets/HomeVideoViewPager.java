/*
 * A plain ViewPager subclass with only the layout-inflation constructor and no added behaviour.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页 同城/关注/推荐 三个视频流的横向 ViewPager
 */
public class HomeVideoViewPager extends ViewPager {

    public HomeVideoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
