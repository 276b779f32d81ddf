/*
 * Holds only the page-indicator contract: build dots for a page count, then switch the selection.
 */
package com.qualanex.ext.widgets;

/**
 * 分页的格子列表；这里只有它的页码指示器接口
 */
public class PageGridView {

    /**
     * 页码指示器：先按页数建好小点，再随翻页切换选中
     */
    public interface PageIndicator {
        void initIndicatorItems(int length);

        void onPageSelected(int index);

        void onPageUnSelected(int index);
    }
}
