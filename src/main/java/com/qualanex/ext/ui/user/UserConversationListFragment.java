/*
 * A conversation list fragment whose item click only passes through to the parent, so its behavior
 * is the same as the parent's.
 */
package com.qualanex.ext.ui.user;

import android.view.View;
import android.widget.AdapterView;

import io.rong.imkit.fragment.SubConversationListFragment;

public class UserConversationListFragment extends SubConversationListFragment {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
    }


}
