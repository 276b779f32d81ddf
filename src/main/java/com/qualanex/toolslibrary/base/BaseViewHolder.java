/*
 * Wraps a RecyclerView row and caches child views by id, so convert code can look them up
 * repeatedly without repeating findViewById.
 */
package com.qualanex.toolslibrary.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private SparseArray<View> views;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        views = new SparseArray<>();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(int resId) {
        View result = views.get(resId);
        // An id that is not found stores null, which reads back as a miss, so it is searched again
        // on each call.
        if (result == null) {
            result = itemView.findViewById(resId);
            views.put(resId, result);
        }
        return (T) result;
    }

    public BaseViewHolder  setText(int viewId, String text){
       TextView jdTextView = findView(viewId);
        jdTextView.setText(text);
        // Returns the holder so setText calls can be chained.
        return this;
    }

}
