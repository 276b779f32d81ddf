package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.visibleTextViews;
import static com.qualanex.ext.AppStart.waitFor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qualanex.ext.api.ApiClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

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

    /** Taps the view; ButterKnife takes one click a frame, so a frame passes after it. */
    public static void click(Activity activity, int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        waitFor(() -> true, 0);
    }

    /** Taps the shown text view with this text. */
    public static void clickText(Activity activity, String text) {
        for (TextView view : visibleTextViews(activity.getWindow().getDecorView())) {
            if (text.contentEquals(view.getText())) view.performClick();
        }
    }

    /** The intent of the next activity of this class that the app starts, dropping others. */
    public static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        assertTrue(type.getName(), waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (type.getName().equals(intent.getComponent().getClassName())) found[0] = intent;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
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
