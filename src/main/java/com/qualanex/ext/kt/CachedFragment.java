/*
 * Adds Kotlin synthetic view-cache clearing to a fragment base class, so cached view lookups do
 * not outlive the fragment's view.
 */
package com.qualanex.ext.kt;

import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BasePresenter;
import com.qualanex.toolslibrary.base.BaseView;

import java.util.HashMap;

public abstract class CachedFragment extends BaseFragment<BasePresenter<BaseView>> {

    // View cache of Kotlin synthetic view lookups.
    private HashMap _$_findViewCache;

    /**
     * Clearing empties the map but keeps the same instance for reuse.
     */
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the view is destroyed, so later lookups cannot return views
        // from the old hierarchy.
        this._$_clearFindViewByIdCache();
    }
}
