package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.waitFor;

import android.app.Activity;
import android.widget.EditText;

import com.qualanex.ext.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What a person does on the account screens: types, taps, reads the SMS that the server stand-in
 * keeps in its outbox, and reads a page it serves.
 */
public final class AccountScreens {

    private AccountScreens() {
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) throws InterruptedException {
        // ButterKnife takes one click a frame
        waitFor(() -> true, 0);
        activity.findViewById(id).performClick();
    }

    /** The last code sent to the phone for the type, or null when none was sent. */
    public static String smsCode(String phone, String type) {
        return fetch(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "sms?account=" + phone + "&type=" + type);
    }

    /** The text at the URL, or null when it isn't there. */
    public static String fetch(String url) {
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
