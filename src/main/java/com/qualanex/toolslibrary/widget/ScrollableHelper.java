/*
 * Holds the container whose scrollable view ScrollableLayout consults. isTop asks that view
 * whether it can still scroll upward.
 */
package com.qualanex.toolslibrary.widget;

import android.view.View;

/**
 * 记录ScrollableLayout当前联动的可滚动子视图
 */
public class ScrollableHelper {

    private ScrollableContainer currentContainer;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.currentContainer = container;
    }

    /**
     * 当前子视图是否已在顶部（没有子视图也算在顶部）
     */
    public boolean isTop() {
        View view = currentContainer != null ? currentContainer.getScrollableView() : null;
        // canScrollVertically(-1) is true while content remains above. A missing container or view
        // counts as at top, so the header may expand.
        return view == null || !view.canScrollVertically(-1);
    }

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
