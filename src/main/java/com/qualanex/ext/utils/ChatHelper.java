package com.qualanex.ext.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * 融云会话：打开私聊/群聊，刷新会话里显示的用户和群资料
 */
public class ChatHelper {

    public static void startPrivateChat2(Context context, String userId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userId, title);
    }

    public static void startGroupChat2(Context context, String groupId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    public static void refreshUserCache(String userId, String name, String avatar) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, name, toUri(avatar)));
    }

    public static void refreshGroupCache(String groupId, String name, String portrait) {
        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, name, toUri(portrait)));
    }

    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
