// Stand-in for the RongCloud IMKit SDK: the kit's entry point.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Works over RongIMClient; opens conversation screens through the
 * rong://<package>/conversation/<type>?targetId= link and tells unread observers the count whenever it changes.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> mUnreadObservers = new LinkedHashMap<>();

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongContext.init(context);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient client = RongIMClient.connect(token, callback);
        INSTANCE.notifyUnreadObservers();
        return client;
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        RongIMClient.getInstance().getConversationList(callback, types);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId,
                                          RongIMClient.ResultCallback<Boolean> callback) {
        boolean cleared = RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        if (callback != null) {
            callback.onSuccess(cleared);
        }
        notifyUnreadObservers();
    }

    /** The observer is told the current count at once and after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        synchronized (mUnreadObservers) {
            mUnreadObservers.put(observer, types);
        }
        observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(types));
    }

    private void notifyUnreadObservers() {
        Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers;
        synchronized (mUnreadObservers) {
            observers = new LinkedHashMap<>(mUnreadObservers);
        }
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
            entry.getKey().onCountChanged(RongIMClient.getInstance().getUnreadCount(entry.getValue()));
        }
    }

    /** Opens the conversation's screen; it joins the list with its first message. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.name().toLowerCase(Locale.US))
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Sends through the IM server; the observers hear of it, as of every change. */
    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        if (callback != null) {
            callback.onAttached(message);
        }
        boolean sent = RongIMClient.getInstance().sendMessage(message);
        if (callback != null && sent) {
            callback.onSuccess(message);
        } else if (callback != null) {
            callback.onError(message, RongIMClient.ErrorCode.UNKNOWN);
        }
        notifyUnreadObservers();
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (mUnreadObservers) {
            mUnreadObservers.remove(observer);
        }
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }
}
