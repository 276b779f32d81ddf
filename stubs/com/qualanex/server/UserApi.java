/*
 * Stand-in for the app's server: the User module (the logged-in user's profile).
 */
package com.qualanex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

public class UserApi {

    static void register(Map<String, Api> apis) {
        apis.put("User/1000", call -> info(call, call.requireUser()));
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
        info.addProperty("isAuthorized", user.get("author").getAsInt() == 1);
        info.addProperty("isAuth", user.get("author").getAsInt() == 1);
        info.addProperty("levelName", "LV" + user.get("level").getAsInt());
        info.addProperty("credit4", "0");
        info.addProperty("alipay", "");
        info.addProperty("hasPayPsd", user.get("payPassword").getAsString().isEmpty() ? "0" : "1");
        return info;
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
