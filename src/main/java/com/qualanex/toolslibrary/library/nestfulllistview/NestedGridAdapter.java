/*
 * Supplies one item layout id and a list of items; the nested grid and list views inflate that
 * layout for each item and call onBind to fill it.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import java.util.List;

/**
 * NestFullGridView/NestFullListView 的适配器：每个条目用同一个布局，由onBind填充
 */
public abstract class NestedGridAdapter<T> {

    private final int layoutId;
    private List<T> data;

    public NestedGridAdapter(int layoutId, List<T> data) {
        this.layoutId = layoutId;
        this.data = data;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 换一组数据，调用方随后refresh
     */
    public void setData(List<T> data) {
        // Only stores the reference; nothing is redrawn until the owning view's refresh runs.
        this.data = data;
    }

    public int getCount() {
        // Null data counts as empty, so the views show no items instead of failing.
        return data == null ? 0 : data.size();
    }

    public abstract void onBind(int position, T t, NestedViewHolder holder);
}
