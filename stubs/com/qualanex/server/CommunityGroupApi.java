/*
 * Stand-in for the app's server: the CommunityGroup module (the group chat bound to a video).
 */
package com.qualanex.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class CommunityGroupApi {

    static void register(Map<String, Api> apis) {
        apis.put("CommunityGroup/1310", CommunityGroupApi::videoGroup);
        apis.put("CommunityGroup/1600", CommunityGroupApi::join);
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
}
