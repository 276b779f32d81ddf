/*
 * Stand-in for the app's server (which can't be had): its state, in memory, seeded from
 * stubs/server/seed.json and the images under stubs/server/files.
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

public class Store {

    final JsonObject app;
    final List<JsonObject> users = new ArrayList<>();
    /** newest first, as seeded */
    final List<JsonObject> videos = new ArrayList<>();
    final JsonArray music;
    final JsonArray categories;
    final JsonArray interests;
    /** token → user id */
    final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** stored files by key, e.g. images/cover1.png */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** the switches of the "mine" screen (Account/6000) */
    final JsonObject switches;
    /** pages by name, the promotion code and materials (Content/4003, 6000) */
    final JsonObject content;
    /** feedback as sent (Content/5001), with the sender's id */
    final List<JsonObject> feedback = new ArrayList<>();
    /** what becoming an author costs, and its tips */
    final JsonObject authorApply;
    /** the promotion packages */
    final JsonArray promotes;
    /** image posts, newest first */
    final List<JsonObject> posts = new ArrayList<>();
    /** IM messages in the order sent: senderUserId, conversationType, targetId, content, sentTime */
    final List<JsonObject> imMessages = new ArrayList<>();
    /** user/type/targetId → the sentTime up to which that user has read the conversation */
    final Map<String, Long> imRead = new ConcurrentHashMap<>();
    /** the group chats bound to videos: id, videoId, userId (the owner), name, members */
    final List<JsonObject> groups = new ArrayList<>();
    /** text comments (videoId), their replies (commentId, pId: the reply answered or 0) and voice comments (videoId, url, second) */
    final List<JsonObject> comments = new ArrayList<>();
    final List<JsonObject> replies = new ArrayList<>();
    final List<JsonObject> voices = new ArrayList<>();
    /** how often each word was searched, by search type ("1" videos, "2" topics) */
    final Map<String, Map<String, Integer>> searchCounts = new ConcurrentHashMap<>();
    /** the SMS codes sent */
    final SmsOutbox sms = new SmsOutbox();
    /** what Content/4000 gives: the agreement page and other pages, as keys of served files */
    final JsonObject config;

    Store(Path dataDir) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        app = seed.getAsJsonObject("app");
        seed.getAsJsonArray("users").forEach(e -> users.add(e.getAsJsonObject()));
        seed.getAsJsonArray("videos").forEach(e -> videos.add(e.getAsJsonObject()));
        music = seed.getAsJsonArray("music");
        categories = seed.getAsJsonArray("categories");
        interests = seed.getAsJsonArray("interests");
        switches = seed.getAsJsonObject("switches");
        content = seed.getAsJsonObject("content");
        authorApply = seed.getAsJsonObject("authorApply");
        promotes = seed.getAsJsonArray("promotes");
        seed.getAsJsonArray("groups").forEach(e -> groups.add(e.getAsJsonObject()));
        seed.getAsJsonArray("comments").forEach(e -> comments.add(e.getAsJsonObject()));
        seed.getAsJsonArray("replies").forEach(e -> replies.add(e.getAsJsonObject()));
        seed.getAsJsonArray("voices").forEach(e -> voices.add(e.getAsJsonObject()));
        config = seed.getAsJsonObject("config");
        Path fileDir = dataDir.resolve("files");
        try (Stream<Path> paths = Files.walk(fileDir)) {
            for (Path path : (Iterable<Path>) paths.filter(Files::isRegularFile)::iterator) {
                files.put(fileDir.relativize(path).toString().replace('\\', '/'), Files.readAllBytes(path));
            }
        }
    }

    /** The first item whose field has this value (not empty), or null. */
    synchronized JsonObject find(List<JsonObject> items, String field, String value) {
        for (JsonObject item : items) {
            if (!value.isEmpty() && item.get(field).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    JsonObject userByAccount(String account) {
        return find(users, "account", account);
    }

    synchronized JsonObject user(int id) {
        for (JsonObject user : users) {
            if (user.get("id").getAsInt() == id) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user a token stands for; the app sends it as "Bearer &lt;token&gt;" or bare.
     */
    JsonObject userByToken(String authorization) {
        if (authorization == null) {
            return null;
        }
        String token = authorization.trim();
        int space = token.indexOf(' ');
        if (space >= 0) {
            token = token.substring(space + 1).trim();
        }
        Integer id = tokens.get(token);
        return id == null ? null : user(id);
    }

    String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    static boolean contains(JsonArray array, int value) {
        for (JsonElement element : array) {
            if (element.getAsInt() == value) {
                return true;
            }
        }
        return false;
    }

    /** the ids of each user's favourite tracks, by user id */
    final Map<Integer, java.util.Set<String>> musicFavourites = new ConcurrentHashMap<>();

    java.util.Set<String> favouriteMusic(JsonObject user) {
        return musicFavourites.computeIfAbsent(user.get("id").getAsInt(), id -> ConcurrentHashMap.newKeySet());
    }

    JsonObject group(String id) {
        return find(groups, "id", id);
    }

    synchronized int commentCount(String videoId) {
        int count = 0;
        for (JsonObject comment : comments) {
            if (comment.get("videoId").getAsString().equals(videoId)) {
                count++;
            }
        }
        return count;
    }

    JsonObject groupOfVideo(String videoId) {
        return find(groups, "videoId", videoId);
    }

    /**
     * The video with this id; an unknown id is refused.
     */
    JsonObject video(String id) {
        JsonObject video = find(videos, "id", id);
        if (video == null) {
            throw new Call.Failure(404, "视频不存在");
        }
        return video;
    }

    /** The user whose field has this value (not empty), e.g. the one an invite code or a WeChat unionid names. */
    JsonObject userWith(String field, String value) {
        return find(users, field, value);
    }
}
