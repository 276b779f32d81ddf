/*
 * Stand-in for the app's server: the Account module (login).
 */
package com.qualanex.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class AccountApi {

    static void register(Map<String, Api> apis) {
        apis.put("Account/1001", AccountApi::login);
        apis.put("Account/6000", call -> call.store.switches.deepCopy());
    }

    /**
     * data: account, password, sign (the device id). Gives the token the app sends back as
     * "tokenType accessToken".
     */
    static JsonObject login(Call call) {
        JsonObject user = call.store.userByAccount(call.string("account"));
        if (user == null || !user.get("password").getAsString().equals(call.string("password"))) {
            throw new Call.Failure(1, "账号或密码错误");
        }
        JsonObject login = new JsonObject();
        login.addProperty("tokenType", "Bearer");
        login.addProperty("accessToken", call.store.issueToken(user));
        login.addProperty("userId", user.get("id").getAsString());
        login.addProperty("cloudToken", "im-" + user.get("id").getAsString());
        login.addProperty("fouceStatus", user.get("fouceStatus").getAsBoolean());
        return login;
    }
}
