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
        apis.put("Video/1070", VideoApi::mine);
        apis.put("Video/2300", VideoApi::musicList);
        apis.put("Video/2320", VideoApi::favouriteMusic);
        apis.put("Video/2305", call -> setFavouriteMusic(call, true));
        apis.put("Video/2310", call -> setFavouriteMusic(call, false));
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
     * data: page, type "1" the caller's public videos, "2" the caller's private ones, "3" the videos
     * the caller liked, "4" those the caller collected; newest first, as the grids of the "mine" tab
     * read them.
     */
    static JsonObject mine(Call call) {
        int me = call.requireUser().get("id").getAsInt();
        String type = call.string("type");
        List<JsonObject> videos = new ArrayList<>();
        synchronized (call.store) {
            for (JsonObject video : call.store.videos) {
                boolean wanted;
                if ("3".equals(type) || "4".equals(type)) {
                    JsonElement users = video.get("3".equals(type) ? "likedBy" : "collectedBy");
                    wanted = users != null && Store.contains(users.getAsJsonArray(), me);
                } else {
                    wanted = video.get("userId").getAsInt() == me
                            && video.get("isSelf").getAsInt() == ("2".equals(type) ? 1 : 0);
                }
                if (wanted) {
                    videos.add(gridItem(call, video));
                }
            }
        }
        return call.page(videos);
    }

    /**
     * A video as HomeVideoXDBean reads it: full URLs, the owner and the counts.
     */
    static JsonObject gridItem(Call call, JsonObject video) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "userId", "isSelf"}) {
            item.addProperty(key, video.get(key).getAsInt());
        }
        item.addProperty("title", video.get("desc").getAsString());
        item.addProperty("desc", video.get("desc").getAsString());
        item.addProperty("address", video.get("address").getAsString());
        item.addProperty("url", call.url(video.get("url").getAsString()));
        item.addProperty("thumb", call.url(video.get("thumbnail").getAsString()));
        item.add("user", UserApi.brief(call, call.store.user(video.get("userId").getAsInt())));
        JsonObject count = new JsonObject();
        count.addProperty("watch", video.get("watch").getAsInt());
        count.addProperty("up", video.get("upCount").getAsInt());
        count.addProperty("comment", 0);
        count.addProperty("forward", 0);
        count.addProperty("purchase", 0);
        item.add("count", count);
        return item;
    }

    static final int MUSIC_PAGE_SIZE = 10;

    /**
     * The tracks whose title or author holds the keyword ("title"), a page at a time.
     */
    static JsonObject musicList(Call call) {
        String keyword = call.string("title");
        List<JsonObject> matching = new ArrayList<>();
        synchronized (call.store) {
            for (JsonElement track : call.store.music) {
                JsonObject music = track.getAsJsonObject();
                if (music.get("title").getAsString().contains(keyword) || music.get("author").getAsString().contains(keyword)) {
                    matching.add(music);
                }
            }
        }
        return musicPage(call, matching);
    }

    /**
     * The caller's favourite tracks, a page at a time.
     */
    static JsonObject favouriteMusic(Call call) {
        java.util.Set<String> favourites = call.store.favouriteMusic(call.requireUser());
        List<JsonObject> matching = new ArrayList<>();
        synchronized (call.store) {
            for (JsonElement track : call.store.music) {
                if (favourites.contains(track.getAsJsonObject().get("id").getAsString())) {
                    matching.add(track.getAsJsonObject());
                }
            }
        }
        return musicPage(call, matching);
    }

    static JsonElement setFavouriteMusic(Call call, boolean favourite) {
        java.util.Set<String> favourites = call.store.favouriteMusic(call.requireUser());
        String id = call.string("id");
        boolean known = false;
        for (JsonElement track : call.store.music) {
            known |= track.getAsJsonObject().get("id").getAsString().equals(id);
        }
        if (!known) {
            throw new Call.Failure(1, "音乐不存在");
        }
        if (favourite) {
            favourites.add(id);
        } else {
            favourites.remove(id);
        }
        return new JsonObject();
    }

    /**
     * Page "page" (from 1) of the tracks as BaseListBean reads it, each with full URLs and whether the caller
     * keeps it among the favourites.
     */
    static JsonObject musicPage(Call call, List<JsonObject> tracks) {
        int page = Math.max(1, call.string("page").isEmpty() ? 1 : Integer.parseInt(call.string("page")));
        java.util.Set<String> favourites = call.viewer == null ? java.util.Collections.emptySet() : call.store.favouriteMusic(call.viewer);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * MUSIC_PAGE_SIZE; i < tracks.size() && list.size() < MUSIC_PAGE_SIZE; i++) {
            JsonObject track = tracks.get(i);
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "title", "desc", "author"}) {
                bean.addProperty(key, track.get(key).getAsString());
            }
            bean.addProperty("url", call.url(track.get("url").getAsString()));
            bean.addProperty("logo", call.url(track.get("logo").getAsString()));
            bean.addProperty("second", track.get("second").getAsLong());
            bean.addProperty("isFocus", favourites.contains(track.get("id").getAsString()));
            list.add(bean);
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("currentPage", String.valueOf(page));
        result.addProperty("lastPage", String.valueOf(Math.max(1, (tracks.size() + MUSIC_PAGE_SIZE - 1) / MUSIC_PAGE_SIZE)));
        result.addProperty("lastId", list.size() == 0 ? "0" : list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        result.addProperty("total", String.valueOf(tracks.size()));
        result.addProperty("perPage", MUSIC_PAGE_SIZE);
        return result;
    }
}
