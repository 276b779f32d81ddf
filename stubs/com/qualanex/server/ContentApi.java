/*
 * Stand-in for the app's server: the Content module (configs, pages, feedback, promotion material).
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContentApi {

    static void register(Map<String, Api> apis) {
        apis.put("Content/4003", ContentApi::page);
        apis.put("Content/5001", ContentApi::feedback);
        apis.put("Content/6000", ContentApi::promoteMaterials);
        apis.put("Content/4000", ContentApi::config);
    }

    /**
     * data: name, e.g. "help_center". The address of that page, which this server serves.
     */
    static JsonObject page(Call call) {
        JsonElement key = call.store.content.getAsJsonObject("pages").get(call.string("name"));
        if (key == null) {
            throw new Call.Failure(1, "页面不存在");
        }
        JsonObject page = new JsonObject();
        page.addProperty("url", call.url(key.getAsString()));
        return page;
    }

    /**
     * data: name, mobile, idcard, title (the kind of problem), content, imageList (uploaded keys).
     * Kept with the sender's id.
     */
    static JsonElement feedback(Call call) {
        JsonObject feedback = call.data.deepCopy();
        feedback.addProperty("userId", call.requireUser().get("id").getAsInt());
        synchronized (call.store) {
            call.store.feedback.add(feedback);
        }
        return JsonNull.INSTANCE;
    }

    /**
     * data: page. A page of promotion material with full image URLs, and beside it the code of the
     * full-size source files (highDefinitionSourceFileTencent).
     */
    static JsonObject promoteMaterials(Call call) {
        List<JsonObject> materials = new ArrayList<>();
        for (JsonElement element : call.store.content.getAsJsonArray("promoteMaterials")) {
            JsonObject material = element.getAsJsonObject().deepCopy();
            material.addProperty("image", call.url(material.get("image").getAsString()));
            JsonArray thumbs = new JsonArray();
            for (JsonElement thumb : material.getAsJsonArray("thumb")) {
                thumbs.add(call.url(thumb.getAsString()));
            }
            material.add("thumb", thumbs);
            materials.add(material);
        }
        JsonObject page = call.page(materials);
        page.addProperty("highDefinitionSourceFileTencent", call.store.content.get("promoteCode").getAsString());
        return page;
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
