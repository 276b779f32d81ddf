/*
 * Wraps RongIM calls: it opens private or group conversations by target id, sends one text as a
 * separate private message per user, and pushes names and pictures into RongIM's user and group
 * caches. Avatar and portrait strings pass through toUri, so an empty or null string becomes a
 * null Uri.
 */
package com.qualanex.ext.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.qualanex.ext.bean.EventType;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.toolslibrary.event.EventManager;

import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * 融云会话：打开私聊/群聊，分享视频和文字，刷新会话里显示的用户和群资料
 */
public class ChatHelper {

    public static void startPrivateChat(Context context, String userId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.PRIVATE, userId, title);
    }

    public static void startGroupChat(Context context, String groupId, String title) {
        RongIM.getInstance().startConversation(context, Conversation.ConversationType.GROUP, groupId, title);
    }

    public static void refreshUserCache(String userId, String name, String avatar) {
        UserInfo userInfo = new UserInfo(userId, name, toUri(avatar));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        // The same UserInfo is also posted as a RONG_USERINFO event, so EventManager subscribers
        // get the update as well as RongIM's cache.
        EventManager.post(EventType.RONG_USERINFO, userInfo);
    }

    public static void refreshGroupCache(String groupId, String name, String portrait) {
        RongIM.getInstance().refreshGroupInfoCache(new Group(groupId, name, toUri(portrait)));
    }

    /**
     * 把视频分享给选中的用户：一条带 videoId/uid 参数的文字消息
     */
    public static void shareVideoToUsers(List<String> userIds, HomeVideoBean video) {
        // The text is the description plus a query part, e.g. desc "hi", id 5 and userId 7 give
        // "hi ?videoId=5&uid=7", which UrlUtils.getQueryParam can read back.
        shareTextToUsers(userIds, video.getDesc() + " ?videoId=" + video.getId() + "&uid=" + video.getUserId());
    }

    public static void shareTextToUsers(List<String> userIds, String text) {
        // An empty list sends nothing; each user gets a separate PRIVATE message, and with null
        // callbacks no send result comes back here.
        for (String userId : userIds) {
            Message message = Message.obtain(userId, Conversation.ConversationType.PRIVATE, TextMessage.obtain(text));
            RongIM.getInstance().sendMessage(message, text, null, null);
        }
    }

    private static Uri toUri(String url) {
        return TextUtils.isEmpty(url) ? null : Uri.parse(url);
    }
}
