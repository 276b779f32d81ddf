/*
 * Stand-in for the app's server: one portal call, {"source","version","module","interface","data"},
 * with the caller's user (from the Authorization header) and the server's own address.
 */
package com.qualanex.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class Call {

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

    /** An answer with a code other than 0. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
