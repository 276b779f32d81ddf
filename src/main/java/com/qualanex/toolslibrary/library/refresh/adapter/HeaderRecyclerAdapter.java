/*
 * Wraps another RecyclerView adapter and adds an optional footer view as one extra last row.
 * Wrapped rows keep their own positions, so change notifications pass through unchanged. The
 * footer is recognised by a reserved view type, and in a grid it is made to span the full row. The
 * footer appears only after setFooterView is given a view.
 */
package com.qualanex.toolslibrary.library.refresh.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 包装列表适配器，在末尾加一个加载更多的footer
 */
public class HeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Reserved view type for the footer, so the wrapped adapter must not return this value for its
     * own rows.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    private final RecyclerView.Adapter adapter;
    private View footerView;

    public HeaderRecyclerAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // The footer sits after all wrapped rows, so forwarded positions need no offset. Moves are
        // reported as a full data change.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setFooterView(View footerView) {
        // Passing the same view again triggers no refresh. Passing null removes the footer row.
        if (this.footerView != footerView) {
            this.footerView = footerView;
            notifyDataSetChanged();
        }
    }

    private boolean isFooter(int position) {
        // The footer takes the position right after the last wrapped row. For example, with 10
        // rows it is position 10.
        return footerView != null && position == adapter.getItemCount();
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() + (footerView != null ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return isFooter(position) ? TYPE_FOOTER : adapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // A footer view being rebuilt may still be attached to an old parent. It is detached
            // first, because RecyclerView rejects a view that already has a parent.
            if (footerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) footerView.getParent()).removeView(footerView);
            }
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(footerView) {
            };
        }
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!isFooter(position)) {
            adapter.onBindViewHolder(holder, position);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() != TYPE_FOOTER) {
            adapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        adapter.onAttachedToRecyclerView(recyclerView);
        // Keeps the grid's existing span lookup for normal rows and gives the footer the full span
        // count. For example, with 3 columns the footer gets span 3.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            final GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFooter(position) ? manager.getSpanCount() : lookup.getSpanSize(position);
                }
            });
        }
    }
}
