/*
 * Stand-in for the app's server: the Account module (SMS codes, register, login with the device
 * binding, reset password, unbind device).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AccountApi {

    static void register(Map<String, Api> apis) {
        apis.put("Account/1001", AccountApi::login);
        apis.put("Account/6000", call -> call.store.switches.deepCopy());
        apis.put("Account/1002", AccountApi::sendSms);
        apis.put("Account/1000", AccountApi::registerUser);
        apis.put("Account/1004", AccountApi::resetPassword);
        apis.put("Account/1005", AccountApi::unbindDevice);
    }

    /**
     * data: account, password, sign (the device id). The first login binds the device; another
     * device is refused until Account/1005 unbinds it. Gives the token the app sends back as
     * "tokenType accessToken".
     */
    static JsonObject login(Call call) {
        JsonObject user = call.store.userByAccount(call.string("account"));
        if (user == null || !user.get("password").getAsString().equals(call.string("password"))) {
            throw new Call.Failure(1, "账号或密码错误");
        }
        synchronized (call.store) {
            String device = user.get("deviceId").getAsString();
            if (device.isEmpty()) {
                user.addProperty("deviceId", call.string("sign"));
            } else if (!device.equals(call.string("sign"))) {
                throw new Call.Failure(2, "该账号已绑定其他设备，请先解绑设备");
            }
        }
        return loginResult(call, user);
    }

    static JsonObject loginResult(Call call, JsonObject user) {
        JsonObject login = new JsonObject();
        login.addProperty("tokenType", "Bearer");
        login.addProperty("accessToken", call.store.issueToken(user));
        login.addProperty("userId", user.get("id").getAsString());
        login.addProperty("cloudToken", "im-" + user.get("id").getAsString());
        login.addProperty("fouceStatus", user.get("fouceStatus").getAsBoolean());
        return login;
    }

    /**
     * data: account, type ("0" register, "1" reset password, "5" unbind device). Register wants a
     * new phone, the others a registered one.
     */
    static JsonElement sendSms(Call call) {
        String account = call.string("account");
        if (!account.matches("1\\d{10}")) {
            throw new Call.Failure(1, "手机号格式不正确");
        }
        boolean registered = call.store.userByAccount(account) != null;
        if ("0".equals(call.string("type")) && registered) {
            throw new Call.Failure(1, "该手机号已注册");
        }
        if (!"0".equals(call.string("type")) && !registered) {
            throw new Call.Failure(1, "该手机号未注册");
        }
        call.store.sms.send(account, call.string("type"));
        return JsonNull.INSTANCE;
    }

    /**
     * data: account, captcha (SMS type "0"), password, parentno (an invite code, may be empty),
     * sign, key, imgCode. The invite code names the parent.
     */
    static JsonObject registerUser(Call call) {
        String account = call.string("account");
        if (call.string("password").isEmpty()) {
            throw new Call.Failure(1, "密码不能为空");
        }
        synchronized (call.store) {
            if (call.store.userByAccount(account) != null) {
                throw new Call.Failure(1, "该手机号已注册");
            }
            int parentId = 0;
            if (!call.string("parentno").isEmpty()) {
                JsonObject parent = call.store.userWith("inviteCode", call.string("parentno"));
                if (parent == null) {
                    throw new Call.Failure(1, "邀请码不存在");
                }
                parentId = parent.get("id").getAsInt();
            }
            call.store.sms.use(account, "0", call.string("captcha"));
            int id = 0;
            for (JsonObject user : call.store.users) {
                id = Math.max(id, user.get("id").getAsInt());
            }
            id++;
            JsonObject user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("account", account);
            user.addProperty("password", call.string("password"));
            user.addProperty("nickname", "用户" + account.substring(account.length() - 4));
            user.addProperty("avatar", "images/avatar2.png");
            for (String key : new String[]{"desc", "wechat", "city", "payPassword", "deviceId", "unionid"}) {
                user.addProperty(key, "");
            }
            for (String key : new String[]{"gender", "level", "author", "isVip"}) {
                user.addProperty(key, 0);
            }
            for (String key : new String[]{"credit1", "credit2", "credit3"}) {
                user.addProperty(key, "0");
            }
            user.addProperty("shellFee", "5");
            user.addProperty("fouceStatus", false);
            user.add("follows", new JsonArray());
            user.addProperty("inviteCode", String.valueOf(id));
            user.addProperty("parentId", parentId);
            call.store.users.add(user);
            JsonObject result = new JsonObject();
            result.addProperty("userId", String.valueOf(id));
            return result;
        }
    }

    /**
     * data: account, captcha (SMS type "1"), password, repassword.
     */
    static JsonElement resetPassword(Call call) {
        JsonObject user = registeredUser(call);
        if (call.string("password").isEmpty() || !call.string("password").equals(call.string("repassword"))) {
            throw new Call.Failure(1, "两次密码不一致");
        }
        call.store.sms.use(call.string("account"), "1", call.string("captcha"));
        user.addProperty("password", call.string("password"));
        return JsonNull.INSTANCE;
    }

    /**
     * data: account, captcha (SMS type "5"), password. Frees the account for the next device that
     * logs in.
     */
    static JsonElement unbindDevice(Call call) {
        JsonObject user = registeredUser(call);
        if (!user.get("password").getAsString().equals(call.string("password"))) {
            throw new Call.Failure(1, "密码错误");
        }
        call.store.sms.use(call.string("account"), "5", call.string("captcha"));
        user.addProperty("deviceId", "");
        return JsonNull.INSTANCE;
    }

    private static JsonObject registeredUser(Call call) {
        JsonObject user = call.store.userByAccount(call.string("account"));
        if (user == null) {
            throw new Call.Failure(1, "该手机号未注册");
        }
        return user;
    }

    /**
     * GET user/thridlogin?unionid= (WeChat): the user bound to the unionid logs in, with code 1 here;
     * an unknown one is asked to bind a phone.
     */
    static void thirdLogin(HttpExchange exchange, Store store, String baseUrl) throws IOException {
        String unionid = SmsOutbox.query(exchange.getRequestURI().getRawQuery()).getOrDefault("unionid", "");
        JsonObject user = store.userWith("unionid", unionid);
        JsonObject result = new JsonObject();
        if (user == null) {
            result.addProperty("code", 2);
            result.addProperty("message", "该微信未绑定手机号");
        } else {
            result.addProperty("code", 1);
            result.addProperty("message", "登录成功");
            result.add("data", loginResult(new Call(store, null, null, baseUrl), user));
        }
        MockServer.send(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }
}
