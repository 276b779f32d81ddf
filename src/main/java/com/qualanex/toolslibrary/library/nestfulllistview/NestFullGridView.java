/*
 * Builds a grid with no recycling: every adapter item is inflated at once into horizontal row
 * layouts stacked vertically, so the view can sit inside a ScrollView and measure its full height.
 * setAdapter triggers refresh, which rebuilds everything; after changing the adapter's data the
 * caller must call refresh again. Clicks and long clicks on each cell go to one listener with the
 * item's position.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 不回收条目的网格，可嵌在其他滚动视图中。列数取布局的android:numColumns，默认4列
 */
public class NestFullGridView extends LinearLayout {

    private NestedGridAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int numColumns = 4;

    public NestFullGridView(Context context) {
        this(context, null);
    }

    public NestFullGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestFullGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.numColumns});
            // Clamped to at least 1 so the modulo that starts new rows never divides by zero.
            numColumns = Math.max(1, a.getInt(0, numColumns));
            a.recycle();
        }
    }

    public NestedGridAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NestedGridAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * 按适配器当前数据重建所有条目，每行numColumns个等宽格子
     */
    @SuppressWarnings("unchecked")
    public void refresh() {
        // Every call throws away all rows and cells, so cost grows with the item count on each
        // refresh.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // Copied into a final local so each click listener keeps its own position.
            final int position = i;
            // A new row starts every numColumns items; with 4 columns and 10 items, rows start at
            // 0, 4 and 8, giving 3 rows with 2 cells in the last.
            if (i % numColumns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // weightSum stays numColumns even in a short last row, so in the 10-item example
                // its 2 cells take half the width rather than stretching.
                row.setWeightSum(numColumns);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            // Inflated with the row as root so the item's layout_* attributes produce layout
            // params, but not attached yet; row is never null here because position 0 always
            // creates one.
            View item = inflater.inflate(adapter.getLayoutId(), row, false);
            // getData is non-null here, since getCount returns 0 for null data and the loop would
            // not run.
            adapter.onBind(position, adapter.getData().get(position), new NestedViewHolder(item));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(NestFullGridView.this, v, position);
                    }
                }
            });
            item.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(NestFullGridView.this, v, position);
                        // Returns true only when a listener handled it; otherwise the long press
                        // is not consumed.
                        return true;
                    }
                    return false;
                }
            });
            // Copies the item's margins, then width 0 with weight 1 splits the row into
            // equal-width cells.
            LayoutParams params = new LayoutParams((MarginLayoutParams) item.getLayoutParams());
            params.width = 0;
            params.weight = 1;
            row.addView(item, params);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(NestFullGridView parent, View view, int position);

        void onItemLongClick(NestFullGridView parent, View view, int position);
    }
}
