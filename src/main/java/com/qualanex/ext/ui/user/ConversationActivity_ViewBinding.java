/*
 * Connects ConversationActivity's annotated fields to views under a given root. It routes clicks
 * on the group avatar and rank icon to onViewClicked through debouncing listeners. The constructor
 * fills the fields, and unbind clears them and detaches the listeners. The two clickable views are
 * kept here only so unbind can reach them.
 */
package com.qualanex.ext.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qsystem.xingdongvideo.R;

public class ConversationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null marks the bindings as already released.
     */
    private ConversationActivity target;

    private View groupAvatarView;
    private View rankView;

    @UiThread
    public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source and names the field in the message,
        // so the layout and the fields must stay in step.
        target.groupTopLl = Utils.findRequiredViewAsType(source, R.id.group_top_ll, "field 'groupTopLl'", LinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.group_avatar_iv, "field 'groupAvatarIv' and method 'onViewClicked'");
        target.groupAvatarIv = Utils.castView(view, R.id.group_avatar_iv, "field 'groupAvatarIv'", ImageView.class);
        groupAvatarView = view;
        // The debouncing listener keeps rapid repeat taps from calling onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ownerNameTv = Utils.findRequiredViewAsType(source, R.id.group_owner_name_tv, "field 'ownerNameTv'", TextView.class);
        target.onlineTv = Utils.findRequiredViewAsType(source, R.id.group_online_tv, "field 'onlineTv'", TextView.class);
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.rank_iv, "field 'rankIv' and method 'onViewClicked'");
        target.rankIv = Utils.castView(view2, R.id.rank_iv, "field 'rankIv'", ImageView.class);
        rankView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConversationActivity target = this.target;
        // A second call throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.groupTopLl = null;
        target.groupAvatarIv = null;
        target.ownerNameTv = null;
        target.onlineTv = null;
        target.contentTv = null;
        target.rankIv = null;

        // Detaching the listeners drops their references to the activity.
        groupAvatarView.setOnClickListener(null);
        groupAvatarView = null;
        rankView.setOnClickListener(null);
        rankView = null;
    }
}
