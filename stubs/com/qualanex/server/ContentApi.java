/*
 * Stand-in for the app's server: the Content module (configs, pages, feedback, promotion material).
 */
package com.qualanex.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class ContentApi {

    static void register(Map<String, Api> apis) {
        apis.put("Content/4000", ContentApi::config);
    }

    /**
     * The config the register screen reads: "registers" (the agreement page), "aboutus", "upgrade",
     * "recharge", each the full URL of a page the stand-in serves, or "".
     */
    static JsonObject config(Call call) {
        JsonObject config = new JsonObject();
        for (String key : call.store.config.keySet()) {
            config.addProperty(key, call.url(call.store.config.get(key).getAsString()));
        }
        return config;
    }
}
