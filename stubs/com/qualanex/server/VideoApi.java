/*
 * Stand-in for the app's server: the Video module (the home feed).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoApi {

    static final int PAGE_SIZE = 2;

    static void register(Map<String, Api> apis) {
        apis.put("Video/1000", VideoApi::feed);
        apis.put("Video/1065", VideoApi::authorApplyInfo);
        apis.put("Video/1060", VideoApi::applyAuthor);
        apis.put("Video/1010", VideoApi::classes);
        apis.put("Video/1020", VideoApi::promotes);
        apis.put("Video/2000", VideoApi::create);
        apis.put("Video/1004", VideoApi::edit);
        apis.put("Video/2220", VideoApi::post);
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
        bean.addProperty("shareCount", 0);
        bean.addProperty("isTop", 0);
        bean.addProperty("isExtension", video.has("isExtension") ? video.get("isExtension").getAsInt() : 0);
        bean.addProperty("type", 0);
        return bean;
    }

    /** BaseListBean: the whole list as its one page. */
    static JsonObject onePage(JsonArray list) {
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("currentPage", "1");
        page.addProperty("lastPage", "1");
        page.addProperty("lastId", "0");
        page.addProperty("total", String.valueOf(list.size()));
        page.addProperty("perPage", list.size());
        return page;
    }

    /** What becoming an author costs, and the tips. */
    static JsonObject authorApplyInfo(Call call) {
        call.requireUser();
        return call.store.authorApply;
    }

    /**
     * data: desc (self-introduction), url (the key of an uploaded video). There is no reviewer:
     * the application is kept and approved at once.
     */
    static JsonElement applyAuthor(Call call) {
        JsonObject user = call.requireUser();
        if (call.string("desc").isEmpty()) {
            throw new Call.Failure(1, "请输入自我介绍");
        }
        if (!call.store.files.containsKey(call.string("url"))) {
            throw new Call.Failure(1, "请上传一个视频");
        }
        synchronized (call.store) {
            JsonObject application = new JsonObject();
            application.addProperty("desc", call.string("desc"));
            application.addProperty("url", call.string("url"));
            user.add("authorApplication", application);
            user.addProperty("author", 1);
        }
        return null;
    }

    /** The class tree; the children's ids are the videos' typeId. */
    static JsonObject classes(Call call) {
        return onePage(call.store.categories);
    }

    /** The promotion packages: type 1 likes, 2 comments, 3 rewards. */
    static JsonObject promotes(Call call) {
        return onePage(call.store.promotes);
    }

    /**
     * data: typeId, desc, address, isSelf, talk, url and thumbnail (keys of uploaded files),
     * isExtension; with a promotion also type, number, money and pwd. Creates the caller's video,
     * newest first.
     */
    static JsonElement create(Call call) {
        JsonObject user = call.requireUser();
        for (String key : new String[]{"url", "thumbnail"}) {
            if (!call.store.files.containsKey(call.string(key))) {
                throw new Call.Failure(1, "文件未上传: " + key);
            }
        }
        synchronized (call.store) {
            JsonObject video = new JsonObject();
            int id = 0;
            for (JsonObject other : call.store.videos) {
                id = Math.max(id, other.get("id").getAsInt());
            }
            video.addProperty("id", id + 1);
            video.addProperty("userId", user.get("id").getAsInt());
            video.addProperty("url", call.string("url"));
            video.addProperty("thumbnail", call.string("thumbnail"));
            video.addProperty("city", user.get("city").getAsString());
            video.addProperty("watch", 0);
            video.addProperty("upCount", 0);
            video.addProperty("isExtension", 0);
            describe(call, video);
            if ("1".equals(call.string("isExtension"))) {
                if (!call.string("pwd").equals(user.get("payPassword").getAsString()) || call.string("pwd").isEmpty()) {
                    throw new Call.Failure(1, "支付密码错误");
                }
                promote(call, user, video);
            }
            call.store.videos.add(0, video);
        }
        return null;
    }

    /**
     * data: videoId, typeId, desc, address, isSelf, talk, isExtension; with a promotion also type,
     * number and money. Only the owner edits a video.
     */
    static JsonElement edit(Call call) {
        JsonObject user = call.requireUser();
        synchronized (call.store) {
            for (JsonObject video : call.store.videos) {
                if (video.get("id").getAsString().equals(call.string("videoId"))) {
                    if (video.get("userId").getAsInt() != user.get("id").getAsInt()) {
                        throw new Call.Failure(1, "只能修改自己的视频");
                    }
                    describe(call, video);
                    if ("1".equals(call.string("isExtension"))) {
                        promote(call, user, video);
                    }
                    return null;
                }
            }
        }
        throw new Call.Failure(1, "视频不存在");
    }

    /** The fields that create and edit share; the class name comes from the class tree. */
    private static void describe(Call call, JsonObject video) {
        String typeId = call.string("typeId");
        String typeName = "";
        for (JsonElement parent : call.store.categories) {
            for (JsonElement child : parent.getAsJsonObject().getAsJsonArray("child")) {
                if (child.getAsJsonObject().get("id").getAsString().equals(typeId)) {
                    typeName = child.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        video.addProperty("typeId", typeName.isEmpty() ? 0 : Integer.parseInt(typeId));
        video.addProperty("typeName", typeName);
        video.addProperty("desc", call.string("desc"));
        video.addProperty("address", call.string("address"));
        video.addProperty("isSelf", "1".equals(call.string("isSelf")) ? 1 : 0);
        JsonArray talks = call.data.has("talk") ? call.data.getAsJsonArray("talk") : new JsonArray();
        video.add("talks", talks);
    }

    /** Pays for a promotion out of the caller's shells (credit2) and keeps it with the video. */
    private static void promote(Call call, JsonObject user, JsonObject video) {
        java.math.BigDecimal money = new java.math.BigDecimal(call.string("money"));
        java.math.BigDecimal balance = new java.math.BigDecimal(user.get("credit2").getAsString());
        if (money.signum() <= 0 || balance.compareTo(money) < 0) {
            throw new Call.Failure(1, "贝壳数量不足");
        }
        user.addProperty("credit2", balance.subtract(money).stripTrailingZeros().toPlainString());
        JsonObject promotion = new JsonObject();
        promotion.addProperty("type", call.string("type"));
        promotion.addProperty("number", call.string("number"));
        promotion.addProperty("money", call.string("money"));
        video.add("promotion", promotion);
        video.addProperty("isExtension", 1);
    }

    /**
     * data: desc, source (keys of uploaded images), isSelf, type, address. Keeps the caller's image
     * post.
     */
    static JsonElement post(Call call) {
        JsonObject user = call.requireUser();
        JsonArray source = call.data.has("source") ? call.data.getAsJsonArray("source") : new JsonArray();
        if (call.string("desc").isEmpty() || source.size() == 0) {
            throw new Call.Failure(1, "请输入动态内容并上传图片");
        }
        for (JsonElement key : source) {
            if (!call.store.files.containsKey(key.getAsString())) {
                throw new Call.Failure(1, "文件未上传: " + key.getAsString());
            }
        }
        synchronized (call.store) {
            JsonObject post = new JsonObject();
            post.addProperty("id", call.store.posts.size() + 1);
            post.addProperty("userId", user.get("id").getAsInt());
            for (String key : new String[]{"desc", "isSelf", "type", "address"}) {
                post.addProperty(key, call.string(key));
            }
            post.add("source", source);
            call.store.posts.add(0, post);
        }
        return null;
    }
}
