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

    static void register(Map<String, Api> apis) {
        apis.put("Video/1000", VideoApi::feed);
        apis.put("Video/1070", VideoApi::mine);
        apis.put("Video/2300", VideoApi::musicList);
        apis.put("Video/2320", VideoApi::favouriteMusic);
        apis.put("Video/2305", call -> setFavouriteMusic(call, true));
        apis.put("Video/2310", call -> setFavouriteMusic(call, false));
        apis.put("Video/1065", VideoApi::authorApplyInfo);
        apis.put("Video/1060", VideoApi::applyAuthor);
        apis.put("Video/1010", VideoApi::classes);
        apis.put("Video/1020", VideoApi::promotes);
        apis.put("Video/2000", VideoApi::create);
        apis.put("Video/1004", VideoApi::edit);
        apis.put("Video/2220", VideoApi::post);
        apis.put("Video/2200", VideoApi::center);
        apis.put("Video/2205", VideoApi::userVideos);
        apis.put("Video/2210", call -> follow(call, false));
        apis.put("Video/2211", call -> follow(call, true));
        apis.put("Video/1003", call -> pin(call, 1));
        apis.put("Video/1008", call -> pin(call, 0));
        apis.put("Video/1005", VideoApi::detail);
        apis.put("Video/2125", VideoApi::search);
        apis.put("Video/2010", call -> hotWords(call, "2"));
        apis.put("Video/2012", call -> hotWords(call, "1"));
        apis.put("Video/4000", call -> shareTargets(call, false));
        apis.put("Video/4005", call -> shareTargets(call, true));
        apis.put("Video/2260", VideoApi::shared);
        apis.put("Video/1015", VideoApi::interests);
        apis.put("Video/1016", VideoApi::saveInterests);
    }

    /**
     * type "1" recommended, "2" from the users the caller follows, "3" from the caller's city;
     * newest first. The page after lastId in data, or else page "page" (from 1, the first if none)
     * comes back.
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
            from = 0;
        }
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < matching.size() && page.size() < PAGE_SIZE; i++) {
            page.add(video(call, matching.get(i)));
        }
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
        bean.addProperty("contentCount", call.store.commentCount(video.get("id").getAsString()));
        bean.addProperty("shareCount", video.has("shareCount") ? video.get("shareCount").getAsLong() : 0);
        bean.addProperty("isTop", video.has("isTop") ? video.get("isTop").getAsInt() : 0);
        bean.addProperty("isExtension", video.has("isExtension") ? video.get("isExtension").getAsInt() : 0);
        bean.addProperty("type", 0);
        bean.addProperty("qrCodeUrl", call.url(video.get("url").getAsString()) + "?videoId=" + video.get("id").getAsString());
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
        java.util.Set<String> favourites = call.viewer == null ? java.util.Collections.emptySet() : call.store.favouriteMusic(call.viewer);
        List<JsonObject> beans = new ArrayList<>();
        for (JsonObject track : tracks) {
            JsonObject bean = new JsonObject();
            for (String key : new String[]{"id", "title", "desc", "author"}) {
                bean.addProperty(key, track.get(key).getAsString());
            }
            bean.addProperty("url", call.url(track.get("url").getAsString()));
            bean.addProperty("logo", call.url(track.get("logo").getAsString()));
            bean.addProperty("second", track.get("second").getAsLong());
            bean.addProperty("isFocus", favourites.contains(track.get("id").getAsString()));
            beans.add(bean);
        }
        return call.page(beans);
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
        JsonObject video = call.store.video(call.string("videoId"));
        if (video.get("userId").getAsInt() != user.get("id").getAsInt()) {
            throw new Call.Failure(1, "只能修改自己的视频");
        }
        synchronized (call.store) {
            describe(call, video);
            if ("1".equals(call.string("isExtension"))) {
                promote(call, user, video);
            }
        }
        return null;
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

    /**
     * Whether the caller may see this video: a private one (isSelf 1) only its owner.
     */
    static boolean visible(Call call, JsonObject video) {
        return video.get("isSelf").getAsInt() == 0
                || call.viewer != null && call.viewer.get("id").getAsInt() == video.get("userId").getAsInt();
    }

    /**
     * Video/1005: one video by id, as {info: HomeVideoBean}.
     */
    static JsonObject detail(Call call) {
        JsonObject video = call.store.video(call.string("id"));
        if (!visible(call, video)) {
            throw new Call.Failure(404, "视频不存在");
        }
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
        return call.page(found);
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
        return call.page(targets);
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
     * data: userId. The user's page header: counts, profile and whether the caller follows them.
     */
    static JsonObject center(Call call) {
        JsonObject user = call.store.user(Integer.parseInt(call.string("userId")));
        if (user == null) {
            throw new Call.Failure(1, "用户不存在");
        }
        int id = user.get("id").getAsInt();
        int videos = 0;
        int likes = 0;
        int fans = 0;
        synchronized (call.store) {
            for (JsonObject video : call.store.videos) {
                if (video.get("userId").getAsInt() == id) {
                    videos += visible(call, video) ? 1 : 0;
                    likes += video.get("upCount").getAsInt();
                }
            }
            for (JsonObject other : call.store.users) {
                if (Store.contains(other.getAsJsonArray("follows"), id)) {
                    fans++;
                }
            }
        }
        JsonObject center = new JsonObject();
        center.addProperty("videoCount", videos);
        center.addProperty("giveCount", 0);
        center.addProperty("lineCount", 0);
        center.addProperty("lineUp", 0);
        center.addProperty("fans", String.valueOf(fans));
        center.addProperty("up", String.valueOf(likes));
        center.addProperty("give", "0");
        center.addProperty("isFocus", call.viewer != null && Store.contains(call.viewer.getAsJsonArray("follows"), id));
        center.add("userInfo", UserApi.info(call, user));
        return center;
    }

    /**
     * data: videoUserId, type "1" works (pinned first, then newest), "2" rewarded, "3" linked (none
     * are kept here), page, lastId.
     */
    static JsonObject userVideos(Call call) {
        List<JsonObject> works = new ArrayList<>();
        if ("1".equals(call.string("type"))) {
            synchronized (call.store) {
                for (JsonObject video : call.store.videos) {
                    if (video.get("userId").getAsString().equals(call.string("videoUserId")) && visible(call, video)) {
                        works.add(video);
                    }
                }
            }
            works.sort((a, b) -> (b.has("isTop") ? b.get("isTop").getAsInt() : 0) - (a.has("isTop") ? a.get("isTop").getAsInt() : 0));
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject video : works) {
            list.add(video(call, video));
        }
        return call.page(list);
    }

    /**
     * data: userId. Follows (2211) or unfollows (2210) that user.
     */
    static JsonObject follow(Call call, boolean follow) {
        JsonObject viewer = call.requireUser();
        int id = Integer.parseInt(call.string("userId"));
        if (call.store.user(id) == null) {
            throw new Call.Failure(1, "用户不存在");
        }
        synchronized (call.store) {
            JsonArray follows = viewer.getAsJsonArray("follows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                if (follows.get(i).getAsInt() == id) {
                    follows.remove(i);
                }
            }
            if (follow) {
                follows.add(id);
            }
        }
        return new JsonObject();
    }

    /**
     * data: videoId, one of the caller's own videos. Pins (1003) or unpins (1008) it on their page.
     */
    static JsonObject pin(Call call, int isTop) {
        JsonObject viewer = call.requireUser();
        JsonObject video = call.store.video(call.string("videoId"));
        if (video.get("userId").getAsInt() != viewer.get("id").getAsInt()) {
            throw new Call.Failure(1, "只能置顶自己的视频");
        }
        synchronized (call.store) {
            video.addProperty("isTop", isTop);
        }
        return new JsonObject();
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
