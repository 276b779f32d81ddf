/*
 * Stand-in for Qiniu's upload service: tokens in the SDK's format
 * (accessKey:urlsafeBase64(hmacSha1(policy)):urlsafeBase64(policy JSON)), signed with this
 * server's own key and checked on upload.
 */
package com.qualanex.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Qiniu {

    static final String ACCESS_KEY = "local";
    static final String BUCKET = "app";
    private static final byte[] SECRET_KEY = new byte[20];

    static {
        // A new random key each start refuses tokens from an earlier run, unlike Qiniu, which
        // checks against the account's fixed secret key.
        new SecureRandom().nextBytes(SECRET_KEY);
    }

    static String issueToken() {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encodedPolicy = encode(policy.toString().getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + sign(encodedPolicy) + ":" + encodedPolicy;
    }

    /**
     * True for a token this server signed whose deadline hasn't passed.
     */
    static boolean isValid(String token) {
        String[] parts = token == null ? new String[0] : token.split(":");
        if (parts.length != 3 || !parts[0].equals(ACCESS_KEY) || !parts[1].equals(sign(parts[2]))) {
            return false;
        }
        JsonObject policy = JsonParser.parseString(
                new String(Base64.getUrlDecoder().decode(parts[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        // The scope goes unchecked here, unlike Qiniu, which refuses an upload outside the token's
        // scope.
        return policy.get("deadline").getAsLong() >= System.currentTimeMillis() / 1000;
    }

    private static String sign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY, "HmacSHA1"));
            return encode(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }
}
