/*
 * The contract a paging list view fulfils for its presenter: the pull-to-refresh frame, adapter,
 * RecyclerView and layout manager, each declared non-null.
 */
package com.qualanex.toolslibrary.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;

/**
 * 分页列表Presenter Adapter接口
 */
public interface ListPageView<T extends BaseRecyclerAdapter> extends BaseView {

    @NonNull
    PtrFrameLayout getPtr();

    @NonNull
    T getAdapter();

    @NonNull
    RecyclerView getRecyclerView();

    @NonNull
    RecyclerView.LayoutManager getLayoutManager();
}
