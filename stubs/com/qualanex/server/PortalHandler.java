/*
 * Stand-in for the app's server: POST /portal. The body's module and interface pick the
 * operation; the answer is BaseResultBean JSON, {"code":0,"message":...,"data":...}.
 */
package com.qualanex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class PortalHandler implements HttpHandler {

    private final Store store;
    private final String baseUrl;
    private final Map<String, Api> apis = new HashMap<>();

    PortalHandler(Store store, String baseUrl) {
        this.store = store;
        this.baseUrl = baseUrl;
        AccountApi.register(apis);
        UserApi.register(apis);
        VideoApi.register(apis);
        UtilsApi.register(apis);
        CommentApi.register(apis);
        CommunityGroupApi.register(apis);
        CommunityFriendApi.register(apis);
        ContentApi.register(apis);
        ImApi.register(apis);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        JsonObject result = new JsonObject();
        try {
            JsonObject request = JsonParser.parseString(
                    new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            String operation = request.get("module").getAsString() + "/" + request.get("interface").getAsString();
            Api api = apis.get(operation);
            if (api == null) {
                throw new Call.Failure(404, "接口不存在: " + operation);
            }
            JsonObject viewer = store.userByToken(exchange.getRequestHeaders().getFirst("Authorization"));
            JsonElement data = api.handle(new Call(store, request.getAsJsonObject("data"), viewer, baseUrl));
            result.addProperty("code", 0);
            result.addProperty("message", "成功");
            result.add("data", data);
        } catch (Call.Failure failure) {
            result.addProperty("code", failure.code);
            result.addProperty("message", failure.getMessage());
        } catch (RuntimeException e) {
            result.addProperty("code", 500);
            result.addProperty("message", "请求有误: " + e);
        }
        MockServer.send(exchange, 200, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8));
    }
}
