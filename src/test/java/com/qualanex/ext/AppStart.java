package com.qualanex.ext;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.user.LoginInputActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.server.MockServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README: mvn -B test -Dtest=AppStart). Android's part is played by Robolectric: it starts the
 * server stand-in, creates App and the manifest's launcher activity, follows the activities they start on to
 * MainActivity, lets the feed load, then prints the texts on screen and saves target/start-screen.png.
 * The tests start the app the same way through launch().
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /** The server stand-in's seed data and files. */
    public static final Path SEED_DIR = Paths.get("stubs/server");

    private static MockServer server;

    /**
     * Starts the server stand-in with fresh seeded state, on the port the app already calls if it has one,
     * and points the app at it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server != null) {
            server.stop();
        }
        String url = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        try {
            server = MockServer.start(url == null ? 0 : URI.create(url).getPort(), SEED_DIR);
        } catch (BindException e) {
            server = MockServer.start(0, SEED_DIR);
        }
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.getBaseUrl());
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // The feed has loaded once a video page is on screen; its images get a moment more.
        waitFor(() -> visibleText(screen, R.id.home_title_tv) != null, 15000);
        waitFor(() -> false, 2000);
        System.out.println("---- on screen ----");
        for (TextView view : visibleTextViews(screen)) {
            System.out.println(view.getText());
        }
        Bitmap drawn = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(drawn));
        // The video surface (a TextureView) leaves its area transparent when drawn in software; the player
        // shows nothing there, so the picture is laid on black.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(drawn, 0, 0, null);
        File file = new File("target/start-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("---- screenshot: " + file.getAbsolutePath());
    }

    /**
     * Starts the launcher activity as Android does and follows each activity it starts until one of the
     * given class is up.
     */
    public static <T extends Activity> T launch(Class<T> target) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        while (!target.isInstance(activity)) {
            Activity current = activity;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null, 10000);
            activity = start(shadowOf(current).getNextStartedActivity());
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        return target.cast(activity);
    }

    /**
     * Logs in through the app's own login screen (phone, password, agreement, login) and waits for the session.
     */
    public static void logIn(String phone, String password) throws Exception {
        AppPrefs.clearSession();
        ActivityController<LoginInputActivity> login = Robolectric.buildActivity(LoginInputActivity.class).setup();
        LoginInputActivity activity = login.get();
        ((EditText) activity.findViewById(R.id.login_phone_cet)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password_cet)).setText(password);
        activity.findViewById(R.id.checkLl).performClick();
        // ButterKnife takes one click a frame
        waitFor(() -> true, 0);
        activity.findViewById(R.id.login_tv).performClick();
        if (!waitFor(AppPrefs::isLoggedIn, 10000)) throw new AssertionError("login failed: " + phone);
        // MainActivity is singleTask: once it is started, the login screen above it closes (and leaves EventBus)
        login.pause().stop().destroy();
    }

    private static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Asks the server stand-in directly, as the logged-in user; the answer's data. */
    public static JsonObject portal(String module, String operation, String data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "portal").openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", AppPrefs.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"module\":\"" + module + "\",\"interface\":\"" + operation + "\",\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), 0, answer.get("code").getAsInt());
        return answer.getAsJsonObject("data");
    }

    /**
     * Runs the main looper, letting background I/O come back to it, until the condition holds or the time
     * (ms) is up.
     */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.nanoTime() + millis * 1_000_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.nanoTime() > end) return false;
            Thread.sleep(50);
        }
    }

    /** The text views with text that are shown and lie on the screen. */
    public static List<TextView> visibleTextViews(View root) {
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        return views;
    }

    /** The text of the on-screen text view with this id, or null. */
    public static String visibleText(View root, int id) {
        for (TextView view : visibleTextViews(root)) {
            if (view.getId() == id) return view.getText().toString();
        }
        return null;
    }

    private static void collect(View view, List<TextView> views) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
