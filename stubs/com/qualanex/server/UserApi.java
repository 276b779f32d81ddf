/*
 * Stand-in for the app's server: the User module (the logged-in user's profile).
 */
package com.qualanex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserApi {

    static void register(Map<String, Api> apis) {
        apis.put("User/1000", call -> info(call, call.requireUser()));
        apis.put("User/1001", UserApi::update);
        apis.put("User/4000", UserApi::inviteCode);
        apis.put("User/4100", UserApi::friends);
        apis.put("User/4101", UserApi::team);
        apis.put("User/2001", UserApi::changePassword);
    }

    /**
     * The profile as both UserInfoBean and UserInfo read it; uid and id are the same number.
     */
    static JsonObject info(Call call, JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("id", user.get("id").getAsInt());
        info.addProperty("uid", user.get("id").getAsString());
        for (String key : new String[]{"account", "nickname", "desc", "wechat", "city", "credit1", "credit2", "credit3", "shellFee"}) {
            info.addProperty(key, user.get(key).getAsString());
        }
        for (String key : new String[]{"gender", "level", "author", "isVip"}) {
            info.addProperty(key, user.get(key).getAsInt());
        }
        info.addProperty("avatar", call.url(user.get("avatar").getAsString()));
        info.addProperty("username", user.get("account").getAsString());
        info.addProperty("mobile", user.get("account").getAsString());
        info.addProperty("isActive", true);
        info.addProperty("isAuthorized", isAuthorized(user));
        info.addProperty("isAuth", isAuthorized(user));
        info.addProperty("levelName", "LV" + user.get("level").getAsInt());
        info.addProperty("credit4", "0");
        info.addProperty("alipay", "");
        info.addProperty("hasPayPsd", user.get("payPassword").getAsString().isEmpty() ? "0" : "1");
        return info;
    }

    /**
     * data: avatar (an uploaded key) alone, or nickname, gender (1 male, 2 female, 0 unknown, as User/1000 gives it), desc and
     * wechat, where "" leaves that field as it is. Gives the profile as User/1000 then shows it.
     */
    static JsonObject update(Call call) {
        JsonObject user = call.requireUser();
        synchronized (call.store) {
            for (String key : new String[]{"avatar", "nickname", "desc", "wechat"}) {
                if (!call.string(key).isEmpty()) {
                    user.addProperty(key, call.string(key));
                }
            }
            if (!call.string("gender").isEmpty()) {
                user.addProperty("gender", Integer.parseInt(call.string("gender")));
            }
        }
        return info(call, user);
    }

    /**
     * The caller's invite card: the id the app shows as the code, and the registration address with
     * the caller's invite code that the QR poster carries.
     */
    static JsonObject inviteCode(Call call) {
        JsonObject user = call.requireUser();
        JsonObject invite = brief(call, user);
        invite.addProperty("inviteUrl", call.baseUrl + "register?inviteCode=" + user.get("inviteCode").getAsString());
        return invite;
    }

    /**
     * How many users the caller invited, all, verified and not, and the user who invited the caller.
     */
    static JsonObject friends(Call call) {
        JsonObject user = call.requireUser();
        JsonObject userInfo = brief(call, user);
        userInfo.addProperty("totalPopularity", invitees(call.store, user, "").size());
        userInfo.addProperty("heroPopularity", invitees(call.store, user, "1").size());
        userInfo.addProperty("unionPopularity", invitees(call.store, user, "2").size());
        JsonObject friends = new JsonObject();
        friends.add("userInfo", userInfo);
        JsonObject parent = call.store.user(user.get("parentId").getAsInt());
        if (parent != null) {
            friends.add("recommend", brief(call, parent));
        }
        return friends;
    }

    /**
     * data: page, status ("1" verified, "2" not verified, else all). A page of the caller's invitees,
     * each with the number of users they invited in turn.
     */
    static JsonObject team(Call call) {
        JsonObject user = call.requireUser();
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject invitee : invitees(call.store, user, call.string("status"))) {
            JsonObject member = brief(call, invitee);
            member.addProperty("level", invitee.get("level").getAsString());
            member.addProperty("active", "0");
            member.addProperty("teamActive", invitees(call.store, invitee, "").size());
            members.add(member);
        }
        return call.page(members);
    }

    /** id, uid, nickname, account and avatar, as the friend and invite beans read a user. */
    static JsonObject brief(Call call, JsonObject user) {
        JsonObject brief = new JsonObject();
        brief.addProperty("id", user.get("id").getAsInt());
        brief.addProperty("uid", user.get("id").getAsInt());
        brief.addProperty("nickname", user.get("nickname").getAsString());
        brief.addProperty("account", user.get("account").getAsString());
        brief.addProperty("avatar", call.url(user.get("avatar").getAsString()));
        return brief;
    }

    /** The users this one invited: status "1" those verified, "2" the others, anything else all. */
    static List<JsonObject> invitees(Store store, JsonObject parent, String status) {
        List<JsonObject> invitees = new ArrayList<>();
        synchronized (store) {
            for (JsonObject user : store.users) {
                boolean verified = isAuthorized(user);
                if (user.get("parentId").getAsInt() == parent.get("id").getAsInt()
                        && ("1".equals(status) ? verified : !"2".equals(status) || !verified)) {
                    invitees.add(user);
                }
            }
        }
        return invitees;
    }

    /** Whether the user's real name is verified; a user who never was has no such field. */
    static boolean isAuthorized(JsonObject user) {
        return user.has("isAuthorized") && user.get("isAuthorized").getAsBoolean();
    }

    /**
     * data: account, oldPassword, password, repassword; the caller's own account only.
     */
    static JsonElement changePassword(Call call) {
        JsonObject user = call.requireUser();
        if (!user.get("account").getAsString().equals(call.string("account"))
                || !user.get("password").getAsString().equals(call.string("oldPassword"))) {
            throw new Call.Failure(1, "原密码错误");
        }
        if (!call.string("password").equals(call.string("repassword"))) {
            throw new Call.Failure(1, "两次密码不一致");
        }
        user.addProperty("password", call.string("password"));
        return JsonNull.INSTANCE;
    }
}
