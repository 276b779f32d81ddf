/*
 * Stand-in for WeChat's sign-in API (its service can't be had; not rebuilt): GET
 * sns/oauth2/access_token turns an auth code into a token, GET sns/userinfo gives the account of a
 * token. The auth code that the WeChat SDK stand-in hands the app names the WeChat account: it is
 * taken as the account's unionid. The app calls this at its setting weixin.api.url.
 */
package com.qualanex.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChatApi implements HttpHandler {

    /** access token → unionid */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = SmsOutbox.query(exchange.getRequestURI().getRawQuery());
        JsonObject answer = new JsonObject();
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/oauth2/access_token") && "authorization_code".equals(query.get("grant_type"))
                && query.containsKey("code") && !query.get("code").isEmpty()) {
            String token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, query.get("code"));
            answer.addProperty("access_token", token);
            answer.addProperty("expires_in", 7200);
            answer.addProperty("openid", openid(query.get("code")));
            answer.addProperty("scope", "snsapi_userinfo");
        } else if (path.endsWith("/userinfo") && tokens.containsKey(query.get("access_token"))
                && openid(tokens.get(query.get("access_token"))).equals(query.get("openid"))) {
            String unionid = tokens.get(query.get("access_token"));
            answer.addProperty("openid", query.get("openid"));
            answer.addProperty("unionid", unionid);
            answer.addProperty("nickname", "微信用户");
        } else {
            answer.addProperty("errcode", 40029);
            answer.addProperty("errmsg", "invalid code or access_token");
        }
        MockServer.send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String openid(String unionid) {
        return "o" + UUID.nameUUIDFromBytes(unionid.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
