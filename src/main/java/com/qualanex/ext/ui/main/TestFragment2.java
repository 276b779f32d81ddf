/*
 * Shows the second test layout and places a conversation list fragment with its adapter into the
 * layout's frame container, and empties a view-lookup cache when its view is destroyed.
 */
package com.qualanex.ext.ui.main;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.ui.user.UserConversationListAdapter;
import com.qualanex.ext.ui.user.UserConversationListFragment;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.BasePresenter;

import java.util.HashMap;

public final class TestFragment2 extends BaseFragment<BasePresenter<?>> {
    private HashMap _$_findViewCache;

    protected int getLayoutId() {
        return R.layout.main_frgamgment_test2;
    }

    /**
     * Builds the list fragment and gives it a fresh adapter before the transaction adds it, so the
     * adapter is already set when the list is first created.
     */
    protected void processLogic() {
        UserConversationListFragment fragment = new UserConversationListFragment();
        fragment.setAdapter(new UserConversationListAdapter(context));
        // Adds a new child fragment each time processLogic runs, and the transaction is committed
        // without waiting for it to run.
        getChildFragmentManager().beginTransaction().add(R.id.mFrameLayout, fragment).commit();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this._$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        // A null cache is skipped, so this call is harmless when no lookup was ever cached.
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }
}
