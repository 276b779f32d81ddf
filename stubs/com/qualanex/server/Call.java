/*
 * Stand-in for the app's server: one portal call, {"source","version","module","interface","data"},
 * with the caller's user (from the Authorization header) and the server's own address.
 */
package com.qualanex.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public class Call {

    /** items in a page of a list */
    static final int PAGE_SIZE = 10;

    final Store store;
    final JsonObject data;
    /** null when no valid token came with the call */
    final JsonObject viewer;
    /** e.g. http://127.0.0.1:8080/ */
    final String baseUrl;

    Call(Store store, JsonObject data, JsonObject viewer, String baseUrl) {
        this.store = store;
        this.data = data == null ? new JsonObject() : data;
        this.viewer = viewer;
        this.baseUrl = baseUrl;
    }

    /**
     * The logged-in caller; without one the app is told to log in again (4700).
     */
    JsonObject requireUser() {
        if (viewer == null) {
            throw new Failure(4700, "登录已失效，请重新登录");
        }
        return viewer;
    }

    String string(String key) {
        JsonElement value = data.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * A stored key as the full URL the app loads it from.
     */
    String url(String key) {
        return key.isEmpty() || key.startsWith("http") ? key : baseUrl + key;
    }

    /**
     * The page of items that data's "page" asks for ("1" if none), as BaseListBean reads it.
     */
    JsonObject page(List<? extends JsonElement> items) {
        int page = string("page").isEmpty() ? 1 : Math.max(1, Integer.parseInt(string("page")));
        int lastPage = Math.max(1, (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < items.size() && list.size() < PAGE_SIZE; i++) {
            list.add(items.get(i));
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("currentPage", String.valueOf(page));
        result.addProperty("lastPage", String.valueOf(lastPage));
        result.addProperty("lastId", list.size() == 0 ? string("lastId") : list.get(list.size() - 1).getAsJsonObject().get("id").getAsString());
        result.addProperty("total", String.valueOf(items.size()));
        result.addProperty("perPage", PAGE_SIZE);
        return result;
    }

    /** An answer with a code other than 0. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
