// Stand-in for SmartRefreshLayout's RefreshLayout interface (com.scwang.smartrefresh:SmartRefreshLayout 1.1.0).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData);

    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshHeader getRefreshHeader();
}
