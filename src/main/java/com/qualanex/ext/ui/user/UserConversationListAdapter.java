/*
 * Makes discussion conversations show only an unread count in the conversation list, and leaves
 * view creation and all other binding to the parent adapter.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.SubConversationListAdapter;
import io.rong.imlib.model.Conversation;

public class UserConversationListAdapter extends SubConversationListAdapter {
    public UserConversationListAdapter(Context context) {
        super(context);
    }

    @Override
    protected View newView(Context context, int position, ViewGroup group) {

        return super.newView(context, position, group);
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        if (data.getConversationType().equals(Conversation.ConversationType.DISCUSSION)) {
            //该会话类型是讨论组，需要设置该会话的未读信息提示只显示数字，不显示提示的内容
            data.setUnreadType(UIConversation.UnreadRemindType.REMIND_ONLY);
        }
        if (data.getConversationType().equals(Conversation.ConversationType.SYSTEM)) {
            String targetId = data.getConversationTargetId();
        }
        super.bindView(v, position, data);
    }
}
