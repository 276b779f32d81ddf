// Stand-in for the RongCloud IMKit SDK: the kit's entry point.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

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
 * rong://<package>/conversation/<type>?targetId= link and tells unread observers the count whenever it changes
 * (a message received among those changes), later on the main thread as RongIMClient's answers.
 */
public class RongIM {
    private static final RongIM INSTANCE = new RongIM();

    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> mUnreadObservers = new LinkedHashMap<>();

    private RongIM() {
        RongIMClient.addOnReceiveMessageListener((message, left) -> {
            notifyUnreadObservers();
            return false;
        });
    }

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

    /** The observer is told the current count and the count after every change. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer,
                                                     Conversation.ConversationType... types) {
        synchronized (mUnreadObservers) {
            mUnreadObservers.put(observer, types);
        }
        tellCountLater(observer);
    }

    private void notifyUnreadObservers() {
        synchronized (mUnreadObservers) {
            for (IUnReadMessageObserver observer : mUnreadObservers.keySet()) {
                tellCountLater(observer);
            }
        }
    }

    /** Counts on the main thread after the caller's current work, if the observer still listens then. */
    private void tellCountLater(IUnReadMessageObserver observer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Conversation.ConversationType[] types;
            synchronized (mUnreadObservers) {
                if (!mUnreadObservers.containsKey(observer)) {
                    return;
                }
                types = mUnreadObservers.get(observer);
            }
            observer.onCountChanged(RongIMClient.getInstance().getUnreadCount(types));
        });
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
