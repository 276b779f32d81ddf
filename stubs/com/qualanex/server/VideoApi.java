/*
 * Stand-in for the app's server: the Video module (the home feed).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VideoApi {

    static final int PAGE_SIZE = 2;

    static void register(Map<String, Api> apis) {
        apis.put("Video/1000", VideoApi::feed);
        apis.put("Video/1015", VideoApi::interests);
        apis.put("Video/1016", VideoApi::saveInterests);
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
        bean.addProperty("isExtension", 0);
        bean.addProperty("type", 0);
        return bean;
    }

    /**
     * The interest categories, each child marked with the caller's selection: {list:[{name,child:[{id,name,selected}]}]}.
     */
    static JsonObject interests(Call call) {
        JsonObject user = call.requireUser();
        JsonArray chosen = user.has("interests") ? user.getAsJsonArray("interests") : new JsonArray();
        JsonArray list = call.store.interests.deepCopy();
        for (JsonElement category : list) {
            for (JsonElement child : category.getAsJsonObject().getAsJsonArray("child")) {
                child.getAsJsonObject().addProperty("selected", Store.contains(chosen, child.getAsJsonObject().get("id").getAsInt()));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return result;
    }

    /**
     * data: ids, the chosen interest ids; at least one. Once saved, login no longer asks for them (fouceStatus).
     */
    static JsonElement saveInterests(Call call) {
        JsonObject user = call.requireUser();
        JsonArray ids = call.data.has("ids") ? call.data.getAsJsonArray("ids") : new JsonArray();
        if (ids.size() == 0) {
            throw new Call.Failure(1, "请选择感兴趣的内容");
        }
        JsonArray chosen = new JsonArray();
        for (JsonElement id : ids) {
            chosen.add(id.getAsInt());
        }
        synchronized (call.store) {
            user.add("interests", chosen);
            user.addProperty("fouceStatus", true);
        }
        return JsonNull.INSTANCE;
    }
}
