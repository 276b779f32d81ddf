// Stand-in for the RongCloud IMLib SDK (no IM server here): the IM client.
package io.rong.imlib;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.model.Conversation;

/**
 * Keeps the connection state and the signed-in user's conversations in memory for this process.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();

    private final Map<String, Conversation> mConversations = new LinkedHashMap<>();
    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String mCurrentUserId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Any non-empty token is accepted; it stands for the user id, which is reported back. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT;
            if (callback != null) {
                callback.onTokenIncorrect();
            }
            return INSTANCE;
        }
        synchronized (INSTANCE) {
            if (!token.equals(INSTANCE.mCurrentUserId)) {
                INSTANCE.mConversations.clear();
            }
            INSTANCE.mCurrentUserId = token;
            INSTANCE.mStatus = ConnectionStatusListener.ConnectionStatus.CONNECTED;
        }
        if (callback != null) {
            callback.onSuccess(token);
        }
        return INSTANCE;
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /** The conversation with targetId, created empty when it does not exist yet. */
    public synchronized Conversation obtainConversation(Conversation.ConversationType type, String targetId) {
        Conversation conversation = mConversations.get(key(type, targetId));
        if (conversation == null) {
            conversation = Conversation.obtain(type, targetId, null);
            conversation.setSentTime(System.currentTimeMillis());
            mConversations.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    public synchronized void getConversation(Conversation.ConversationType type, String targetId,
                                             ResultCallback<Conversation> callback) {
        callback.onSuccess(mConversations.get(key(type, targetId)));
    }

    /** Conversations of the given types (all when none are given), newest first. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : mConversations.values()) {
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.getSentTime(), a.getSentTime());
            }
        });
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        callback.onSuccess(getConversationList(types));
    }

    /** One page of conversations older than timeStamp (0 starts from the newest). */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        List<Conversation> page = new ArrayList<>();
        for (Conversation conversation : getConversationList(types)) {
            if (page.size() < count && (timeStamp == 0 || conversation.getSentTime() < timeStamp)) {
                page.add(conversation);
            }
        }
        callback.onSuccess(page);
    }

    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList(types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    public synchronized boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation conversation = mConversations.get(key(type, targetId));
        if (conversation == null) {
            return false;
        }
        conversation.setUnreadMessageCount(0);
        return true;
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public enum ErrorCode {
        UNKNOWN
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, TOKEN_INCORRECT
        }
    }
}
