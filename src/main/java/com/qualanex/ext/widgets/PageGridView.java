package com.qualanex.ext.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 分页的格子列表；翻页时告诉它的页码指示器
 */
public class PageGridView extends RecyclerView {

    public PageGridView(Context context) {
        super(context);
    }

    public PageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 页码指示器：先按页数建好小点，再随翻页切换选中
     */
    public interface PageIndicator {
        void initIndicatorItems(int length);

        void onPageSelected(int index);

        void onPageUnSelected(int index);
    }
}
