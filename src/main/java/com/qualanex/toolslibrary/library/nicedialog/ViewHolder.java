/*
 * Caches view lookups inside a dialog's content view by id.
 */
package com.qualanex.toolslibrary.library.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 对话框内容视图的查找缓存
 */
public class ViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        this.convertView = convertView;
    }

    public View getView(int viewId) {
        // Misses are looked up in the content view and cached; a missing id stays null and is
        // searched again next time.
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must exist in the content view, otherwise getView returns null and this call
        // throws.
        getView(viewId).setOnClickListener(listener);
    }
}
