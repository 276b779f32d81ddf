/*
 * Stand-in for the app's server: the Comment module (text and voice comments on a video).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class CommentApi {

    static final int PAGE_SIZE = 10;
    /** the answer of an operation whose result the app reads as a String */
    static final JsonPrimitive DONE = new JsonPrimitive("");

    static void register(Map<String, Api> apis) {
        apis.put("Comment/videoCommentList", CommentApi::commentList);
        apis.put("Comment/videoCommentAdd", CommentApi::addComment);
        apis.put("Comment/videoCommentReply", CommentApi::addReply);
        apis.put("Comment/videoCommentReplyList", CommentApi::replyList);
        apis.put("Comment/videoCommentDel", call -> remove(call, call.store.comments, "commentId"));
        apis.put("Comment/commentAuthorTop", call -> pin(call, call.store.comments, "commentId", true));
        apis.put("Comment/commentAuthorNotTop", call -> pin(call, call.store.comments, "commentId", false));
        apis.put("Comment/videoCommentAdmires", call -> admire(call, call.store.comments, "commentId"));
        apis.put("Comment/videoCommentReplyAdmires", call -> admire(call, call.store.replies, "replyId"));
        apis.put("Comment/videoCommentReplyDel", call -> remove(call, call.store.replies, "replyId"));
        apis.put("Comment/videoVoiceList", CommentApi::voiceList);
        apis.put("Comment/videoVoiceAdd", CommentApi::addVoice);
        apis.put("Comment/voiceAuthorDel", call -> remove(call, call.store.voices, "voiceId"));
        apis.put("Comment/voiceAuthorTop", call -> pin(call, call.store.voices, "voiceId", true));
        apis.put("Comment/voiceAuthorNotTop", call -> pin(call, call.store.voices, "voiceId", false));
    }

    /** data: videoId, page, lastId. Pinned first, then newest first. */
    static JsonObject commentList(Call call) {
        List<JsonObject> matching = ofVideo(call, call.store.comments);
        JsonArray list = new JsonArray();
        JsonObject page = page(call, matching, list);
        for (JsonElement comment : list) {
            fill(call, comment.getAsJsonObject());
        }
        return page;
    }

    /** data: videoId, commentContent. The new comment, as the list shows it. */
    static JsonObject addComment(Call call) {
        JsonObject user = call.requireUser();
        String content = call.string("commentContent");
        if (content.isEmpty()) {
            throw new Call.Failure(1, "请输入内容");
        }
        call.store.video(call.string("videoId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("videoId", Integer.parseInt(call.string("videoId")));
        comment.addProperty("content", content);
        stored(call, user, call.store.comments, comment);
        return fill(call, comment.deepCopy());
    }

    /** data: commentId, replyContent, replyPId (the reply answered, if any). */
    static JsonObject addReply(Call call) {
        JsonObject user = call.requireUser();
        String content = call.string("replyContent");
        if (content.isEmpty()) {
            throw new Call.Failure(1, "请输入内容");
        }
        JsonObject comment = require(call, call.store.comments, call.string("commentId"));
        String answered = call.string("replyPId");
        if (!answered.isEmpty()) {
            require(call, call.store.replies, answered);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("commentId", comment.get("id").getAsInt());
        reply.addProperty("pId", answered.isEmpty() ? 0 : Integer.parseInt(answered));
        reply.addProperty("content", content);
        stored(call, user, call.store.replies, reply);
        return fillReply(call, reply.deepCopy());
    }

    /** data: commentId, page, lastId. Oldest first. */
    static JsonObject replyList(Call call) {
        JsonObject comment = require(call, call.store.comments, call.string("commentId"));
        List<JsonObject> matching = new ArrayList<>();
        synchronized (call.store) {
            for (JsonObject reply : call.store.replies) {
                if (reply.get("commentId").getAsInt() == comment.get("id").getAsInt()) {
                    matching.add(reply);
                }
            }
        }
        matching.sort((a, b) -> Long.compare(a.get("time").getAsLong(), b.get("time").getAsLong()));
        JsonArray list = new JsonArray();
        JsonObject page = page(call, matching, list);
        for (JsonElement reply : list) {
            fillReply(call, reply.getAsJsonObject());
        }
        return page;
    }

    /** data: videoId, page, lastId. Pinned first, then newest first. */
    static JsonObject voiceList(Call call) {
        List<JsonObject> matching = ofVideo(call, call.store.voices);
        JsonArray list = new JsonArray();
        JsonObject page = page(call, matching, list);
        for (JsonElement element : list) {
            JsonObject voice = element.getAsJsonObject();
            voice.addProperty("url", call.url(voice.get("url").getAsString()));
            fillCommon(call, voice);
        }
        return page;
    }

    /** data: videoId, voiceUrl (the uploaded key), voiceSecond. */
    static JsonPrimitive addVoice(Call call) {
        JsonObject user = call.requireUser();
        String key = call.string("voiceUrl");
        if (!call.store.files.containsKey(key)) {
            throw new Call.Failure(1, "语音文件不存在");
        }
        call.store.video(call.string("videoId"));
        JsonObject voice = new JsonObject();
        voice.addProperty("videoId", Integer.parseInt(call.string("videoId")));
        voice.addProperty("url", key);
        voice.addProperty("second", Integer.parseInt(call.string("voiceSecond")));
        stored(call, user, call.store.voices, voice);
        return DONE;
    }

    /**
     * Deletes a comment (with its replies), a reply or a voice comment; its author or the
     * video's author may.
     */
    static JsonPrimitive remove(Call call, List<JsonObject> items, String key) {
        JsonObject user = call.requireUser();
        JsonObject item = require(call, items, call.string(key));
        int userId = user.get("id").getAsInt();
        if (item.get("userId").getAsInt() != userId && videoOwner(call, item) != userId) {
            throw new Call.Failure(1, "只能删除自己的评论");
        }
        synchronized (call.store) {
            items.remove(item);
            if (items == call.store.comments) {
                call.store.replies.removeIf(reply -> reply.get("commentId").getAsInt() == item.get("id").getAsInt());
            }
        }
        return DONE;
    }

    /** Pins or unpins a comment or voice comment; only the video's author may. */
    static JsonPrimitive pin(Call call, List<JsonObject> items, String key, boolean top) {
        JsonObject user = call.requireUser();
        JsonObject item = require(call, items, call.string(key));
        if (videoOwner(call, item) != user.get("id").getAsInt()) {
            throw new Call.Failure(1, "只有视频作者可以置顶");
        }
        synchronized (call.store) {
            item.addProperty("isAuthorTop", top);
        }
        return DONE;
    }

    /** Toggles the caller's like; status is the new state. */
    static JsonObject admire(Call call, List<JsonObject> items, String key) {
        JsonObject user = call.requireUser();
        JsonObject item = require(call, items, call.string(key));
        JsonObject status = new JsonObject();
        synchronized (call.store) {
            JsonArray admiredBy = item.getAsJsonArray("admiredBy");
            boolean liked = Store.contains(admiredBy, user.get("id").getAsInt());
            if (liked) {
                admiredBy.remove(user.get("id"));
            } else {
                admiredBy.add(user.get("id").getAsInt());
            }
            status.addProperty("status", !liked);
        }
        return status;
    }

    /** The author of the video that a comment, reply or voice comment belongs to. */
    private static int videoOwner(Call call, JsonObject item) {
        if (item.has("commentId")) {
            item = require(call, call.store.comments, item.get("commentId").getAsString());
        }
        return call.store.video(item.get("videoId").getAsString()).get("userId").getAsInt();
    }

    private static JsonObject require(Call call, List<JsonObject> items, String id) {
        JsonObject item = find(call, items, id);
        if (item == null) {
            throw new Call.Failure(1, "评论不存在");
        }
        return item;
    }

    private static JsonObject find(Call call, List<JsonObject> items, String id) {
        synchronized (call.store) {
            for (JsonObject item : items) {
                if (item.get("id").getAsString().equals(id)) {
                    return item;
                }
            }
        }
        return null;
    }

    private static List<JsonObject> ofVideo(Call call, List<JsonObject> items) {
        List<JsonObject> matching = new ArrayList<>();
        synchronized (call.store) {
            for (JsonObject item : items) {
                if (item.get("videoId").getAsString().equals(call.string("videoId"))) {
                    matching.add(item);
                }
            }
            matching.sort((a, b) -> a.get("isAuthorTop").getAsBoolean() != b.get("isAuthorTop").getAsBoolean()
                    ? (a.get("isAuthorTop").getAsBoolean() ? -1 : 1)
                    : Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        }
        return matching;
    }

    /** Stores a new comment, reply or voice comment of the user, with its id and time. */
    private static void stored(Call call, JsonObject user, List<JsonObject> items, JsonObject item) {
        synchronized (call.store) {
            int id = 0;
            for (JsonObject other : items) {
                id = Math.max(id, other.get("id").getAsInt());
            }
            item.addProperty("id", id + 1);
            item.addProperty("userId", user.get("id").getAsInt());
            item.addProperty("time", System.currentTimeMillis());
            item.addProperty("isAuthorTop", false);
            item.add("admiredBy", new JsonArray());
            items.add(item);
        }
    }

    /**
     * One page of BaseListBean: page (from 1) picks the rows, copied into list; lastId is the
     * last row's id.
     */
    private static JsonObject page(Call call, List<JsonObject> matching, JsonArray list) {
        int page = Math.max(call.string("page").isEmpty() ? 1 : Integer.parseInt(call.string("page")), 1);
        synchronized (call.store) {
            for (int i = (page - 1) * PAGE_SIZE; i < matching.size() && list.size() < PAGE_SIZE; i++) {
                list.add(matching.get(i).deepCopy());
            }
        }
        JsonObject bean = new JsonObject();
        bean.add("list", list);
        bean.addProperty("currentPage", String.valueOf(page));
        bean.addProperty("lastPage", String.valueOf(Math.max((matching.size() + PAGE_SIZE - 1) / PAGE_SIZE, 1)));
        bean.addProperty("lastId", list.size() == 0 ? call.string("lastId")
                : list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        bean.addProperty("total", String.valueOf(matching.size()));
        bean.addProperty("perPage", PAGE_SIZE);
        return bean;
    }

    private static JsonObject fill(Call call, JsonObject comment) {
        fillCommon(call, comment);
        int replies = 0;
        synchronized (call.store) {
            for (JsonObject reply : call.store.replies) {
                if (reply.get("commentId").getAsInt() == comment.get("id").getAsInt()) {
                    replies++;
                }
            }
        }
        comment.addProperty("replyCount", replies);
        return comment;
    }

    private static JsonObject fillReply(Call call, JsonObject reply) {
        fillCommon(call, reply);
        int answered = reply.get("pId").getAsInt();
        reply.addProperty("pid", String.valueOf(answered));
        JsonObject parent = find(call, call.store.replies, String.valueOf(answered));
        if (parent != null) {
            JsonObject info = new JsonObject();
            info.addProperty("id", String.valueOf(answered));
            info.addProperty("userId", parent.get("userId").getAsString());
            info.add("user", user(call, parent.get("userId").getAsInt()));
            reply.add("pInfo", info);
        }
        return reply;
    }

    /**
     * What every kind of comment shows: its author, its time, its likes for the caller, and
     * isSelf when the video's author wrote it.
     */
    private static void fillCommon(Call call, JsonObject item) {
        int userId = item.get("userId").getAsInt();
        item.addProperty("id", item.get("id").getAsString());
        item.addProperty("userId", String.valueOf(userId));
        item.add("user", user(call, userId));
        long time = item.get("time").getAsLong();
        item.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)));
        item.addProperty("timeDescribe", describe(time));
        JsonArray admiredBy = item.has("admiredBy") ? item.getAsJsonArray("admiredBy") : new JsonArray();
        item.addProperty("admireCount", admiredBy.size());
        item.addProperty("isAdmires", call.viewer != null && Store.contains(admiredBy, call.viewer.get("id").getAsInt()));
        item.addProperty("isSelf", videoOwner(call, item) == userId);
        item.remove("admiredBy");
        item.remove("time");
    }

    private static JsonObject user(Call call, int id) {
        JsonObject owner = call.store.user(id);
        JsonObject user = new JsonObject();
        user.addProperty("id", owner.get("id").getAsString());
        user.addProperty("nickname", owner.get("nickname").getAsString());
        user.addProperty("avatar", call.url(owner.get("avatar").getAsString()));
        return user;
    }

    /** e.g. 刚刚, 5分钟前, 3小时前, 2天前, then the date. */
    static String describe(long time) {
        long minutes = (System.currentTimeMillis() - time) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }
}
