/*
 * Stand-in for the app's server: the Utils module (update check, upload token).
 */
package com.qualanex.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class UtilsApi {

    static void register(Map<String, Api> apis) {
        apis.put("Utils/1002", UtilsApi::checkUpdate);
        apis.put("Utils/2000", UtilsApi::uploadToken);
    }

    /**
     * data: platform, version (the installed one). A newer release comes back whole; otherwise its
     * version is "", which the app reads as "up to date".
     */
    static JsonObject checkUpdate(Call call) {
        JsonObject release = call.store.app;
        JsonObject update = new JsonObject();
        boolean newer = compareVersions(release.get("version").getAsString(), call.string("version")) > 0;
        update.addProperty("version", newer ? release.get("version").getAsString() : "");
        update.addProperty("isForced", newer ? release.get("isForced").getAsInt() : 0);
        update.addProperty("updateDescription", newer ? release.get("updateDescription").getAsString() : "");
        update.addProperty("upgradeUrl", newer ? call.url(release.get("upgradeUrl").getAsString()) : "");
        return update;
    }

    /** Compares dotted versions number by number; a missing part counts as 0. */
    static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return Integer.compare(l, r);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * A Qiniu upload token for the caller, and the address its uploads are served from.
     */
    static JsonObject uploadToken(Call call) {
        call.requireUser();
        JsonObject token = new JsonObject();
        token.addProperty("uploadToken", Qiniu.issueToken());
        token.addProperty("bucketDomain", call.baseUrl.substring(0, call.baseUrl.length() - 1));
        return token;
    }
}
