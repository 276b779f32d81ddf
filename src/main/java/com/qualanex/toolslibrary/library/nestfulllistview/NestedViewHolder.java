/*
 * Wraps one inflated item view and caches findViewById results by id, with chaining setters for
 * text and images.
 */
package com.qualanex.toolslibrary.library.nestfulllistview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * NestFullGridView/NestFullListView 条目的ViewHolder
 */
public class NestedViewHolder {

    private final View itemView;
    private final SparseArray<View> views = new SparseArray<>();

    public NestedViewHolder(View itemView) {
        this.itemView = itemView;
    }

    public View getView(int viewId) {
        // Looks in the cache first; on a miss searches the item view and stores the result.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, which reads as a miss, so that id is searched again on
            // every call.
            views.put(viewId, view);
        }
        return view;
    }

    public NestedViewHolder setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
        // Returns this so calls can be chained, e.g. holder.setText(a, x).setText(b, y).
        return this;
    }

    public NestedViewHolder setImageResource(int viewId, int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
        return this;
    }
}
