/*
 * Stand-in for the app's server: the CommunityGroup module (the group chat bound to a video).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class CommunityGroupApi {

    static void register(Map<String, Api> apis) {
        apis.put("CommunityGroup/1310", CommunityGroupApi::videoGroup);
        apis.put("CommunityGroup/1600", CommunityGroupApi::join);
        apis.put("CommunityGroup/1200", CommunityGroupApi::detail);
        apis.put("CommunityGroup/3020", CommunityGroupApi::mayJoin);
    }

    /**
     * data: video_id. The video's group id ("" when it has none) and whether the caller is in it.
     */
    static JsonObject videoGroup(Call call) {
        JsonObject group = call.store.groupOfVideo(call.string("video_id"));
        JsonObject check = new JsonObject();
        check.addProperty("isGroup", group == null ? "" : group.get("id").getAsString());
        check.addProperty("isJoin", group != null && call.viewer != null
                && Store.contains(group.getAsJsonArray("members"), call.viewer.get("id").getAsInt()));
        return check;
    }

    /**
     * data: id (the group id). Adds the caller to the group's members.
     */
    static JsonObject join(Call call) {
        JsonObject user = call.requireUser();
        JsonObject group = call.store.group(call.string("id"));
        if (group == null) {
            throw new Call.Failure(1, "群聊不存在");
        }
        synchronized (call.store) {
            if (!Store.contains(group.getAsJsonArray("members"), user.get("id").getAsInt())) {
                group.getAsJsonArray("members").add(user.get("id").getAsInt());
            }
        }
        return new JsonObject();
    }

    /**
     * data: id, the group (its IM target id). The caller's role, its members (the owner's userLevel 0), how
     * many there are and the video it is bound to.
     */
    static JsonObject detail(Call call) {
        JsonObject viewer = call.requireUser();
        JsonObject group = call.store.group(call.string("id"));
        if (group == null) {
            throw new Call.Failure(1, "群聊不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("isAdmin", group.get("userId").getAsInt() == viewer.get("id").getAsInt() ? 1 : 0);
        detail.addProperty("videoId", group.get("videoId").getAsInt());
        JsonArray users = new JsonArray();
        for (JsonElement member : group.getAsJsonArray("members")) {
            JsonObject user = call.store.user(member.getAsInt());
            JsonObject groupUser = new JsonObject();
            groupUser.addProperty("userId", user.get("id").getAsString());
            groupUser.addProperty("nickname", user.get("nickname").getAsString());
            groupUser.addProperty("avatar", call.url(user.get("avatar").getAsString()));
            groupUser.addProperty("userLevel", member.getAsInt() == group.get("userId").getAsInt() ? 0 : 1);
            users.add(groupUser);
        }
        detail.add("groupUsers", users);
        detail.addProperty("onlineCount", users.size());
        JsonObject video = call.store.video(group.get("videoId").getAsString());
        JsonObject videoInfo = new JsonObject();
        videoInfo.addProperty("typeName", video.get("typeName").getAsString());
        videoInfo.addProperty("desc", video.get("desc").getAsString());
        videoInfo.addProperty("thumbnail", call.url(video.get("thumbnail").getAsString()));
        detail.add("videoInfo", videoInfo);
        return detail;
    }

    /**
     * data: groupId, read from a group's QR code. isJoin: whether the caller may join (the group exists and
     * they aren't in it yet), with the reason when not.
     */
    static JsonObject mayJoin(Call call) {
        JsonObject viewer = call.requireUser();
        JsonObject group = call.store.group(call.string("groupId"));
        JsonObject answer = new JsonObject();
        boolean member = group != null && Store.contains(group.getAsJsonArray("members"), viewer.get("id").getAsInt());
        answer.addProperty("isJoin", group != null && !member);
        answer.addProperty("message", group == null ? "群聊不存在" : member ? "你已在该群中" : "");
        return answer;
    }
}
