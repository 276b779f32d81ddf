/*
 * Decides whether pull-to-refresh may start and receives the refresh callback. By default a pull
 * is allowed only when neither the visible content view nor any visible descendant can scroll
 * further up.
 */
package com.qualanex.toolslibrary.library.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新回调。默认只有内容已滚动到顶部时才允许下拉
 */
public abstract class PtrHandler {

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !canScrollUp(content);
    }

    public abstract void onRefreshBegin(PtrFrameLayout frame);

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        // A container that cannot scroll itself still blocks the pull if any child, such as a
        // nested list, can scroll up.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
