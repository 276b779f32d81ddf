/*
 * A ViewPager that installs a pager adapter, jumps to a start page and links a TabLayout to itself
 * in one call.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class BannerViewPager extends ViewPager {

    TabLayout tabLayout;

    PagerAdapter adapter;

    public BannerViewPager(Context context) {
        super(context);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 初始化轮播
     */
    public void setupBannerWithTabs(PagerAdapter adapter, TabLayout tabLayout, int start) {

        this.adapter = adapter;

        this.tabLayout = tabLayout;


        // With a null adapter only the fields are stored and nothing is installed. With a non-null
        // adapter, tabLayout must not be null, because it is dereferenced below.
        if (adapter != null) {

            super.setAdapter(adapter);

            // This is called after setAdapter so that start indexes the new adapter's pages.
            setCurrentItem(start);

            tabLayout.setupWithViewPager(this);

        }

    }


    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

    }
}
