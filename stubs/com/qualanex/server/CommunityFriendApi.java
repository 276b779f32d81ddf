/*
 * Stand-in for the app's server: the CommunityFriend module (friends in chat).
 */
package com.qualanex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class CommunityFriendApi {

    static void register(Map<String, Api> apis) {
        apis.put("CommunityFriend/1100", CommunityFriendApi::detail);
    }

    /**
     * data: fromUserId, the other user of a private chat. The caller's remark for them ("" when
     * none is kept) and their name and avatar.
     */
    static JsonObject detail(Call call) {
        JsonObject viewer = call.requireUser();
        JsonObject friend = call.store.user(Integer.parseInt(call.string("fromUserId")));
        if (friend == null) {
            throw new Call.Failure(1, "用户不存在");
        }
        JsonElement remark = viewer.has("remarks") ? viewer.getAsJsonObject("remarks").get(call.string("fromUserId")) : null;
        JsonObject detail = new JsonObject();
        detail.addProperty("remarkName", remark == null ? "" : remark.getAsString());
        JsonObject userInfo = new JsonObject();
        userInfo.addProperty("nickname", friend.get("nickname").getAsString());
        userInfo.addProperty("avatar", call.url(friend.get("avatar").getAsString()));
        detail.add("userInfo", userInfo);
        return detail;
    }
}
