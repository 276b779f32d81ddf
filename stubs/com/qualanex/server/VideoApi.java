/*
 * Stand-in for the app's server: the Video module (the home feed).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VideoApi {

    static final int PAGE_SIZE = 2;
    static final int LIST_PAGE_SIZE = 10;

    static void register(Map<String, Api> apis) {
        apis.put("Video/1000", VideoApi::feed);
        apis.put("Video/1005", VideoApi::detail);
        apis.put("Video/2125", VideoApi::search);
        apis.put("Video/2010", call -> hotWords(call, "2"));
        apis.put("Video/2012", call -> hotWords(call, "1"));
        apis.put("Video/4000", call -> shareTargets(call, false));
        apis.put("Video/4005", call -> shareTargets(call, true));
        apis.put("Video/2260", VideoApi::shared);
    }

    /**
     * type "1" recommended, "2" from the users the caller follows, "3" from the caller's city;
     * newest first. With page or lastId in data that page comes back; without them each call gives
     * the caller's next batch, and [] once the feed is through, after which it starts again.
     */
    static JsonArray feed(Call call) {
        String type = call.string("type");
        JsonObject viewer = call.viewer;
        List<JsonObject> matching = new ArrayList<>();
        synchronized (call.store) {
            for (JsonObject video : call.store.videos) {
                JsonObject owner = call.store.user(video.get("userId").getAsInt());
                boolean wanted;
                if ("2".equals(type)) {
                    wanted = viewer != null && Store.contains(viewer.getAsJsonArray("follows"), owner.get("id").getAsInt());
                } else if ("3".equals(type)) {
                    wanted = viewer == null || viewer.get("city").getAsString().equals(video.get("city").getAsString());
                } else {
                    wanted = true;
                }
                if (wanted && video.get("isSelf").getAsInt() == 0) {
                    matching.add(video);
                }
            }
        }
        String cursorKey = (viewer == null ? "guest" : viewer.get("id").getAsString()) + "/" + type;
        int from;
        if (call.data.has("lastId")) {
            from = 0;
            for (int i = 0; i < matching.size(); i++) {
                if (matching.get(i).get("id").getAsString().equals(call.string("lastId"))) {
                    from = i + 1;
                }
            }
        } else if (call.data.has("page")) {
            from = (Integer.parseInt(call.string("page")) - 1) * PAGE_SIZE;
        } else {
            from = call.store.feedCursors.getOrDefault(cursorKey, 0);
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < matching.size() && page.size() < PAGE_SIZE; i++) {
            page.add(video(call, matching.get(i)));
        }
        call.store.feedCursors.put(cursorKey, page.size() == 0 ? 0 : from + page.size());
        return page;
    }

    /**
     * A video as HomeVideoBean reads it: full URLs, the owner, and what the caller did with it.
     */
    static JsonObject video(Call call, JsonObject video) {
        JsonObject owner = call.store.user(video.get("userId").getAsInt());
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "userId", "desc", "city", "address", "typeName"}) {
            bean.addProperty(key, video.get(key).getAsString());
        }
        for (String key : new String[]{"typeId", "isSelf", "watch", "upCount"}) {
            bean.addProperty(key, video.get(key).getAsInt());
        }
        bean.add("talks", video.get("talks"));
        bean.addProperty("url", call.url(video.get("url").getAsString()));
        bean.addProperty("thumbnail", call.url(video.get("thumbnail").getAsString()));
        JsonObject user = new JsonObject();
        user.addProperty("id", owner.get("id").getAsString());
        user.addProperty("nickname", owner.get("nickname").getAsString());
        user.addProperty("avatar", call.url(owner.get("avatar").getAsString()));
        bean.add("user", user);
        JsonElement likedBy = video.get("likedBy");
        bean.addProperty("up", call.viewer != null && likedBy != null
                && Store.contains(likedBy.getAsJsonArray(), call.viewer.get("id").getAsInt()));
        bean.addProperty("focusUser", call.viewer != null
                && Store.contains(call.viewer.getAsJsonArray("follows"), owner.get("id").getAsInt()));
        bean.addProperty("give", "0");
        bean.addProperty("contentCount", 0);
        bean.addProperty("shareCount", video.has("shareCount") ? video.get("shareCount").getAsLong() : 0);
        bean.addProperty("isTop", 0);
        bean.addProperty("isExtension", 0);
        bean.addProperty("type", 0);
        bean.addProperty("qrCodeUrl", call.url(video.get("url").getAsString()) + "?videoId=" + video.get("id").getAsString());
        return bean;
    }

    /**
     * Video/1005: one video by id, as {info: HomeVideoBean}.
     */
    static JsonObject detail(Call call) {
        JsonObject video = call.store.video(call.string("id"));
        JsonObject detail = new JsonObject();
        detail.add("info", video(call, video));
        return detail;
    }

    /**
     * Video/2125: type 1 the public videos whose description or topics hold the word, type 2 the
     * topics whose name holds it (with the number of videos under each and the newest one's cover).
     * Each search (its first page) is counted for the hot words.
     */
    static JsonObject search(Call call) {
        String word = call.string("word");
        String type = call.string("type");
        List<JsonElement> found = new ArrayList<>();
        Map<String, JsonObject> topics = new LinkedHashMap<>();
        synchronized (call.store) {
            if (call.string("page").isEmpty() || "1".equals(call.string("page"))) {
                call.store.searchCounts.computeIfAbsent(type, t -> new LinkedHashMap<>()).merge(word, 1, Integer::sum);
            }
            for (JsonObject video : call.store.videos) {
                if (video.get("isSelf").getAsInt() != 0) {
                    continue;
                }
                boolean matches = video.get("desc").getAsString().contains(word);
                for (JsonElement talk : video.getAsJsonArray("talks")) {
                    String name = talk.getAsString();
                    matches |= name.contains(word);
                    if (name.contains(word)) {
                        JsonObject topic = topics.get(name);
                        if (topic == null) {
                            topic = new JsonObject();
                            topic.addProperty("id", topics.size() + 1);
                            topic.addProperty("name", name);
                            topic.addProperty("logo", call.url(video.get("thumbnail").getAsString()));
                            topic.addProperty("collection", 0);
                            topic.addProperty("isShow", 1);
                            topics.put(name, topic);
                        }
                        topic.addProperty("collection", topic.get("collection").getAsInt() + 1);
                    }
                }
                if (matches && "1".equals(type)) {
                    found.add(video(call, video));
                }
            }
        }
        if ("2".equals(type)) {
            found.addAll(topics.values());
        }
        return page(call, found);
    }

    /**
     * Video/2010 (topics, searched with type 2) and Video/2012 (videos, type 1): the words searched
     * most often, ten at most.
     */
    static JsonObject hotWords(Call call, String searchType) {
        List<JsonElement> words = new ArrayList<>();
        synchronized (call.store) {
            Map<String, Integer> counts = call.store.searchCounts.getOrDefault(searchType, new LinkedHashMap<>());
            counts.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue()).limit(10).forEach(entry -> {
                JsonObject word = new JsonObject();
                word.addProperty("id", String.valueOf(words.size() + 1));
                word.addProperty("name", entry.getKey());
                word.addProperty("count", String.valueOf(entry.getValue()));
                words.add(word);
            });
        }
        JsonObject list = new JsonObject();
        JsonArray array = new JsonArray();
        words.forEach(array::add);
        list.add("list", array);
        return list;
    }

    /**
     * Video/4000 the caller's team (the users they invited), Video/4005 the users who follow the
     * caller and whom the caller follows.
     */
    static JsonObject shareTargets(Call call, boolean mutual) {
        JsonObject viewer = call.requireUser();
        int viewerId = viewer.get("id").getAsInt();
        List<JsonElement> targets = new ArrayList<>();
        synchronized (call.store) {
            for (JsonObject user : call.store.users) {
                int id = user.get("id").getAsInt();
                boolean wanted = mutual
                        ? Store.contains(viewer.getAsJsonArray("follows"), id) && Store.contains(user.getAsJsonArray("follows"), viewerId)
                        : user.get("parentId").getAsInt() == viewerId;
                if (wanted && id != viewerId) {
                    JsonObject target = new JsonObject();
                    target.addProperty("id", id);
                    target.addProperty("userId", id);
                    target.addProperty("nickname", user.get("nickname").getAsString());
                    target.addProperty("avatar", call.url(user.get("avatar").getAsString()));
                    target.addProperty("mobile", user.get("account").getAsString());
                    targets.add(target);
                }
            }
        }
        return page(call, targets);
    }

    /**
     * Video/2260: a share of the video; its share count goes up.
     */
    static JsonElement shared(Call call) {
        JsonObject video = call.store.video(call.string("videoId"));
        synchronized (call.store) {
            video.addProperty("shareCount", (video.has("shareCount") ? video.get("shareCount").getAsLong() : 0) + 1);
        }
        return JsonNull.INSTANCE;
    }

    /**
     * One page of a list as BaseListBean: the page asked for in data.page (1 if none).
     */
    static JsonObject page(Call call, List<JsonElement> items) {
        int page = call.string("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(call.string("page")));
        int lastPage = Math.max(1, (items.size() + LIST_PAGE_SIZE - 1) / LIST_PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * LIST_PAGE_SIZE; i < items.size() && list.size() < LIST_PAGE_SIZE; i++) {
            list.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("currentPage", String.valueOf(page));
        result.addProperty("lastPage", String.valueOf(lastPage));
        result.addProperty("lastId", list.size() == 0 ? call.string("lastId") : list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        result.addProperty("total", String.valueOf(items.size()));
        result.addProperty("perPage", LIST_PAGE_SIZE);
        return result;
    }
}
