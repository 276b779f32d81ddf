package com.qualanex.ext.user;

import com.qualanex.ext.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the SMS outbox of the server stand-in, as the person with the phone reads the message, and
 * pages the stand-in serves.
 */
final class SentSms {

    private SentSms() {
    }

    /** The last code sent to the phone for the type, or null when none was sent. */
    static String code(String phone, String type) {
        return fetch(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "sms?account=" + phone + "&type=" + type);
    }

    /** The text at the URL, or null when it isn't there. */
    static String fetch(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) return null;
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
