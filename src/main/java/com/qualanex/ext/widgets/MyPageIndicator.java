/*
 * Row of dots marking PageGridView pages. initIndicatorItems rebuilds one dot per page, and
 * onPageSelected and onPageUnSelected switch a single dot between the selected and normal images.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qsystem.xingdongvideo.R;

/**
 * 用小点提示当前page
 */
public class MyPageIndicator extends LinearLayout implements PageGridView.PageIndicator {
    public MyPageIndicator(Context context) {
        this(context, null);
    }

    public MyPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initIndicatorItems(int length) {
        // Clears the old dots so repeated calls never stack them.
        removeAllViews();
        for (int i = 0; i < length; i++) {
            ImageView im = new ImageView(getContext());
            im.setImageResource(R.drawable.home_banner_dot_nor_bk);
            im.setPadding(10, 0, 10, 0);
            addView(im);
        }
    }

    @Override
    public void onPageUnSelected(int i) {
        // getChildAt returns null for an out-of-range index, so the null check makes a bad index
        // do nothing.
        ImageView v = (ImageView) getChildAt(i);
        if (v != null) {
            v.setImageResource(R.drawable.home_banner_dot_nor_bk);
        }
    }

    @Override
    public void onPageSelected(int index) {
        ImageView v = (ImageView) getChildAt(index);
        if (v != null) {
            v.setImageResource(R.drawable.home_banner_dot_sel_bk);
        }
    }
}
