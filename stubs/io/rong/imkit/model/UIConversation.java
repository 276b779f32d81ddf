// Stand-in for the RongCloud IMKit SDK: a conversation as a list row shows it (title, portrait, unread count).
package io.rong.imkit.model;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class UIConversation {
    public enum UnreadRemindType { NO_REMIND, REMIND_ONLY, REMIND_WITH_COUNTING }

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private String mTitle;
    private Uri mIconUrl;
    private int mUnreadCount;
    private UnreadRemindType mUnreadType = UnreadRemindType.REMIND_WITH_COUNTING;

    /** The title is the conversation's, else the cached user's or group's name, else the id; the portrait is the cached one. */
    public static UIConversation obtain(Context context, Conversation conversation, boolean gatherState) {
        UIConversation ui = new UIConversation();
        ui.mConversationType = conversation.getConversationType();
        ui.mTargetId = conversation.getTargetId();
        ui.mUnreadCount = conversation.getUnreadMessageCount();
        String title = conversation.getConversationTitle();
        Uri portraitUri = null;
        if (ui.mConversationType == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(ui.mTargetId);
            if (group != null) {
                title = TextUtils.isEmpty(title) ? group.getName() : title;
                portraitUri = group.getPortraitUri();
            }
        } else {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(ui.mTargetId);
            if (user != null) {
                title = TextUtils.isEmpty(title) ? user.getName() : title;
                portraitUri = user.getPortraitUri();
            }
        }
        ui.mTitle = TextUtils.isEmpty(title) ? ui.mTargetId : title;
        ui.mIconUrl = portraitUri;
        return ui;
    }

    public Conversation.ConversationType getConversationType() {
        return mConversationType;
    }

    public String getConversationTargetId() {
        return mTargetId;
    }

    public String getUIConversationTitle() {
        return mTitle;
    }

    public Uri getIconUrl() {
        return mIconUrl;
    }

    public int getUnReadMessageCount() {
        return mUnreadCount;
    }

    public UnreadRemindType getUnReadType() {
        return mUnreadType;
    }

    public void setUnreadType(UnreadRemindType type) {
        mUnreadType = type;
    }
}
