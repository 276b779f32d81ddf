// Stand-in for the RongCloud IMLib SDK: the IM client. Its server is the stand-in's IM module (ImApi), at the
// address of the app.base.url setting; connect and the calls that return a value wait for their answer, and the
// calls with a callback answer it later on the main thread. While connected, it asks the server every second for
// messages that came to the user and hands them to the receive listeners on the main thread.
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Keeps the connection (the signed-in user's IM token); conversations and messages live on the server, per user.
 */
public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final long WATCH_INTERVAL_MS = 1000;
    private static final List<OnReceiveMessageListener> RECEIVE_LISTENERS = new CopyOnWriteArrayList<>();

    private ConnectionStatusListener.ConnectionStatus mStatus = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private String mToken;
    private String mCurrentUserId;
    private int mConnections;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** The server's answer's data, or null when it refuses or can't be reached. */
    private static JsonElement call(String operation, String token, JsonObject data) {
        data.addProperty("token", token);
        JsonObject body = new JsonObject();
        body.addProperty("module", "Im");
        body.addProperty("interface", operation);
        body.add("data", data);
        String base = System.getProperty("app.base.url", "");
        Request request = new Request.Builder().url(base + (base.endsWith("/") ? "" : "/") + "portal")
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString())).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject result = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return result.get("code").getAsInt() == 0 ? result.get("data") : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** The token is the one the app's login handed out; the server says whose it is. */
    public static RongIMClient connect(String token, ConnectCallback callback) {
        JsonElement user = TextUtils.isEmpty(token) ? null : call("connect", token, new JsonObject());
        int connection;
        synchronized (INSTANCE) {
            INSTANCE.mToken = user == null ? null : token;
            INSTANCE.mCurrentUserId = user == null ? null : user.getAsJsonObject().get("userId").getAsString();
            INSTANCE.mStatus = user == null ? ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT
                    : ConnectionStatusListener.ConnectionStatus.CONNECTED;
            connection = ++INSTANCE.mConnections;
        }
        if (user != null) {
            INSTANCE.watch(token, INSTANCE.mCurrentUserId, connection);
        }
        if (callback != null && user == null) {
            callback.onTokenIncorrect();
        } else if (callback != null) {
            callback.onSuccess(INSTANCE.mCurrentUserId);
        }
        return INSTANCE;
    }

    private synchronized boolean isConnection(int connection) {
        return mConnections == connection;
    }

    /**
     * Until the next connect, asks the server every WATCH_INTERVAL_MS for the conversations whose latest message
     * came from someone else since the last look, and hands that message to the receive listeners on the main
     * thread, as the SDK does with what its server pushes.
     */
    private void watch(String token, String userId, int connection) {
        Thread watcher = new Thread(() -> {
            long seen = -1;
            while (isConnection(connection)) {
                JsonElement answer = call("conversations", token, new JsonObject());
                long newest = 0;
                for (JsonElement element : answer == null ? new JsonArray() : answer.getAsJsonArray()) {
                    JsonObject json = element.getAsJsonObject();
                    long sentTime = json.get("sentTime").getAsLong();
                    newest = Math.max(newest, sentTime);
                    if (seen >= 0 && sentTime > seen && !userId.equals(json.get("senderUserId").getAsString())) {
                        Message message = Message.obtain(json.get("targetId").getAsString(),
                                Conversation.ConversationType.valueOf(json.get("conversationType").getAsString()),
                                fromJson(json.getAsJsonObject("latestMessage")));
                        message.setSenderUserId(json.get("senderUserId").getAsString());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            if (isConnection(connection)) {
                                for (OnReceiveMessageListener listener : RECEIVE_LISTENERS) {
                                    listener.onReceived(message, 0);
                                }
                            }
                        });
                    }
                }
                seen = answer == null ? seen : Math.max(seen, newest);
                try {
                    Thread.sleep(WATCH_INTERVAL_MS);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "im-watcher");
        watcher.setDaemon(true);
        watcher.start();
    }

    public static void addOnReceiveMessageListener(OnReceiveMessageListener listener) {
        RECEIVE_LISTENERS.add(listener);
    }

    public static void removeOnReceiveMessageListener(OnReceiveMessageListener listener) {
        RECEIVE_LISTENERS.remove(listener);
    }

    public ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return mStatus;
    }

    public String getCurrentUserId() {
        return mCurrentUserId;
    }

    private JsonElement call(String operation, Conversation.ConversationType type, String targetId) {
        JsonObject data = new JsonObject();
        data.addProperty("conversationType", type.name());
        data.addProperty("targetId", targetId);
        return mToken == null ? null : call(operation, mToken, data);
    }

    /** A text or picture message body as the server keeps it. */
    static JsonObject toJson(MessageContent content) {
        JsonObject json = new JsonObject();
        if (content instanceof ImageMessage) {
            json.addProperty("objectName", "RC:ImgMsg");
            json.addProperty("thumUri", ((ImageMessage) content).getThumUri().toString());
            json.addProperty("localUri", ((ImageMessage) content).getLocalUri().toString());
        } else {
            json.addProperty("objectName", "RC:TxtMsg");
            json.addProperty("content", ((TextMessage) content).getContent());
        }
        return json;
    }

    static MessageContent fromJson(JsonObject json) {
        if ("RC:ImgMsg".equals(json.get("objectName").getAsString())) {
            return ImageMessage.obtain(Uri.parse(json.get("thumUri").getAsString()), Uri.parse(json.get("localUri").getAsString()));
        }
        return TextMessage.obtain(json.get("content").getAsString());
    }

    /**
     * Answers on the main thread after the caller's current work, as the SDK's callbacks come later; the answer is
     * worked out then, for the user connected by then.
     */
    static <T> void answerLater(ResultCallback<T> callback, Supplier<T> answer) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(answer.get()));
    }

    public void getConversation(Conversation.ConversationType type, String targetId,
                                ResultCallback<Conversation> callback) {
        answerLater(callback, () -> {
            for (Conversation conversation : getConversationList(type)) {
                if (conversation.getTargetId().equals(targetId)) {
                    return conversation;
                }
            }
            return null;
        });
    }

    /** Conversations of the given types (all when none are given), newest first. */
    public List<Conversation> getConversationList(Conversation.ConversationType... types) {
        List<Conversation.ConversationType> wanted = types == null ? Collections.emptyList() : Arrays.asList(types);
        JsonElement answer = mToken == null ? null : call("conversations", mToken, new JsonObject());
        List<Conversation> list = new ArrayList<>();
        for (JsonElement element : answer == null ? new JsonArray() : answer.getAsJsonArray()) {
            JsonObject json = element.getAsJsonObject();
            Conversation conversation = Conversation.obtain(
                    Conversation.ConversationType.valueOf(json.get("conversationType").getAsString()),
                    json.get("targetId").getAsString(), null);
            if (wanted.isEmpty() || wanted.contains(conversation.getConversationType())) {
                conversation.setUnreadMessageCount(json.get("unreadMessageCount").getAsInt());
                conversation.setSentTime(json.get("sentTime").getAsLong());
                conversation.setLatestMessage(fromJson(json.getAsJsonObject("latestMessage")));
                list.add(conversation);
            }
        }
        return list;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... types) {
        answerLater(callback, () -> getConversationList(types));
    }

    /** One page of conversations older than timeStamp (0 starts from the newest). */
    public void getConversationListByPage(ResultCallback<List<Conversation>> callback, long timeStamp, int count,
                                          Conversation.ConversationType... types) {
        answerLater(callback, () -> {
            List<Conversation> page = new ArrayList<>();
            for (Conversation conversation : getConversationList(types)) {
                if (page.size() < count && (timeStamp == 0 || conversation.getSentTime() < timeStamp)) {
                    page.add(conversation);
                }
            }
            return page;
        });
    }

    /** The conversation's messages, oldest first. */
    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        JsonElement answer = call("messages", type, targetId);
        List<Message> list = new ArrayList<>();
        for (JsonElement element : answer == null ? new JsonArray() : answer.getAsJsonArray()) {
            JsonObject json = element.getAsJsonObject();
            Message message = Message.obtain(targetId, type, fromJson(json.getAsJsonObject("content")));
            message.setSenderUserId(json.get("senderUserId").getAsString());
            list.add(message);
        }
        return list;
    }

    /** False when the server didn't take it (not connected, or refused). */
    public boolean sendMessage(Message message) {
        JsonObject data = new JsonObject();
        data.addProperty("conversationType", message.getConversationType().name());
        data.addProperty("targetId", message.getTargetId());
        data.add("content", toJson(message.getContent()));
        message.setSenderUserId(mCurrentUserId);
        return mToken != null && call("send", mToken, data) != null;
    }

    public int getUnreadCount(Conversation.ConversationType... types) {
        int count = 0;
        for (Conversation conversation : getConversationList(types)) {
            count += conversation.getUnreadMessageCount();
        }
        return count;
    }

    public boolean clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        return call("read", type, targetId) != null;
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode e);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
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
