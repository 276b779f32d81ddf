/*
 * Builds a vertical list with no recycling: refresh inflates a view for every adapter item and
 * adds them all, so the list can sit inside a ScrollView at its full height. setAdapter rebuilds
 * immediately; after changing the adapter's data the caller calls refresh. One listener receives
 * clicks and long clicks with the item position.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 不回收条目的纵向列表，可嵌在其他滚动视图中：所有条目一次加入
 */
public class NestFullListView extends LinearLayout {

    private NestedGridAdapter mAdapter;
    private OnItemClickListener onItemClickListener;

    public NestFullListView(Context context) {
        this(context, null);
    }

    public NestFullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public NestedGridAdapter getmAdapter() {
        return mAdapter;
    }

    public void setAdapter(NestedGridAdapter adapter) {
        this.mAdapter = adapter;
        // Passing null clears the list, as refresh removes all views and then returns.
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 按适配器当前数据重建所有条目
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Rebuilds from scratch each time, so all item views are new and old references held by
        // callers no longer display.
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Final copy captured by the listeners below.
            final int position = i;
            // Inflated against this view so the item's layout_* attributes become LinearLayout
            // params, but attached later by addView.
            View item = inflater.inflate(mAdapter.getLayoutId(), this, false);
            // Data is non-null here because getCount returns 0 for null data.
            mAdapter.onBind(position, mAdapter.getData().get(position), new NestedViewHolder(item));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NestFullListView.this, v, position);
                    }
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(NestFullListView.this, v, position);
                        // Consumes the long press only when a listener exists, so a plain click
                        // does not also fire.
                        return true;
                    }
                    return false;
                }
            });
            // Uses the params produced during inflation.
            addView(item);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NestFullListView parent, View view, int position);

        void onItemLongClick(NestFullListView parent, View view, int position);
    }
}
