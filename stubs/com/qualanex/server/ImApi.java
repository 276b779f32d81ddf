/*
 * Stand-in for RongCloud's IM server, which can't be had: the messages of every user, kept in memory.
 * The IM client stand-in (stubs/io/rong/imlib/RongIMClient) calls it as module "Im", with the IM token
 * that login handed out (cloudToken) in data.token.
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ImApi {

    static void register(Map<String, Api> apis) {
        apis.put("Im/connect", call -> {
            JsonObject user = new JsonObject();
            user.addProperty("userId", imUser(call));
            return user;
        });
        apis.put("Im/send", ImApi::send);
        apis.put("Im/conversations", ImApi::conversations);
        apis.put("Im/messages", ImApi::messages);
        apis.put("Im/read", ImApi::read);
    }

    /** The user whose IM token came with the call. */
    static String imUser(Call call) {
        for (JsonObject user : call.store.users) {
            if (("im-" + user.get("id").getAsString()).equals(call.string("token"))) {
                return user.get("id").getAsString();
            }
        }
        throw new Call.Failure(31004, "token 无效");
    }

    /**
     * data: conversationType, targetId, content. The sender's message to a user or a group.
     */
    static JsonObject send(Call call) {
        JsonObject message = new JsonObject();
        message.addProperty("senderUserId", imUser(call));
        message.addProperty("conversationType", call.string("conversationType"));
        message.addProperty("targetId", call.string("targetId"));
        message.add("content", call.data.get("content"));
        synchronized (call.store) {
            message.addProperty("sentTime", Math.max(System.currentTimeMillis(), call.store.imMessages.isEmpty() ? 0
                    : call.store.imMessages.get(call.store.imMessages.size() - 1).get("sentTime").getAsLong() + 1));
            message.addProperty("messageId", call.store.imMessages.size() + 1);
            call.store.imMessages.add(message);
        }
        return message;
    }

    /**
     * The conversation a message belongs to for this user ("PRIVATE/2", "GROUP/1"), or null when it
     * isn't theirs: a private message they sent or got, a group message of a group they are in.
     */
    static String conversationOf(Call call, JsonObject message, String userId) {
        String type = message.get("conversationType").getAsString();
        String sender = message.get("senderUserId").getAsString();
        String target = message.get("targetId").getAsString();
        if ("PRIVATE".equals(type)) {
            return sender.equals(userId) ? type + "/" + target : target.equals(userId) ? type + "/" + sender : null;
        }
        JsonObject group = call.store.group(target);
        boolean member = group != null && Store.contains(group.getAsJsonArray("members"), Integer.parseInt(userId));
        return sender.equals(userId) || member ? type + "/" + target : null;
    }

    /** The caller's conversations, newest first, with the latest message, its sender and the unread count. */
    static JsonArray conversations(Call call) {
        String userId = imUser(call);
        Map<String, JsonObject> conversations = new LinkedHashMap<>();
        synchronized (call.store) {
            for (JsonObject message : call.store.imMessages) {
                String key = conversationOf(call, message, userId);
                if (key == null) {
                    continue;
                }
                JsonObject conversation = conversations.remove(key);
                if (conversation == null) {
                    conversation = new JsonObject();
                    conversation.addProperty("conversationType", key.substring(0, key.indexOf('/')));
                    conversation.addProperty("targetId", key.substring(key.indexOf('/') + 1));
                    conversation.addProperty("unreadMessageCount", 0);
                }
                conversation.add("latestMessage", message.get("content"));
                conversation.addProperty("sentTime", message.get("sentTime").getAsLong());
                conversation.addProperty("senderUserId", message.get("senderUserId").getAsString());
                if (!message.get("senderUserId").getAsString().equals(userId)
                        && message.get("sentTime").getAsLong() > call.store.imRead.getOrDefault(userId + "/" + key, 0L)) {
                    conversation.addProperty("unreadMessageCount", conversation.get("unreadMessageCount").getAsInt() + 1);
                }
                conversations.put(key, conversation);
            }
        }
        List<JsonObject> newestFirst = new ArrayList<>(conversations.values());
        JsonArray list = new JsonArray();
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            list.add(newestFirst.get(i));
        }
        return list;
    }

    /** data: conversationType, targetId. The conversation's messages, oldest first. */
    static JsonArray messages(Call call) {
        String userId = imUser(call);
        String key = call.string("conversationType") + "/" + call.string("targetId");
        JsonArray list = new JsonArray();
        synchronized (call.store) {
            for (JsonObject message : call.store.imMessages) {
                if (key.equals(conversationOf(call, message, userId))) {
                    list.add(message);
                }
            }
        }
        return list;
    }

    /** data: conversationType, targetId. Everything in it so far counts as read by the caller. */
    static JsonObject read(Call call) {
        String userId = imUser(call);
        synchronized (call.store) {
            long last = call.store.imMessages.isEmpty() ? 0
                    : call.store.imMessages.get(call.store.imMessages.size() - 1).get("sentTime").getAsLong();
            call.store.imRead.put(userId + "/" + call.string("conversationType") + "/" + call.string("targetId"), last);
        }
        return new JsonObject();
    }
}
