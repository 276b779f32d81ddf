package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.utils.AppPrefs;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The way the tests of the "mine" screens go: log in, start the app, open tab 4, follow the screens
 * its rows start, and ask the server stand-in what it holds.
 */
final class MineScreens {

    private MineScreens() {
    }

    /**
     * Starts the app from the launcher, logs in (after which the app fetches its upload token) and
     * opens tab 4 once its header shows the user.
     */
    static MainActivity openMineTab(String phone, String password) throws Exception {
        MainActivity main = AppStart.launch(MainActivity.class);
        AppStart.logIn(phone, password);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
        main.findViewById(R.id.tab_button_4).performClick();
        if (!waitFor(() -> AppStart.visibleText(main.getWindow().getDecorView(), R.id.nameTv) != null
                && !AppPrefs.getQiniuToken().isEmpty(), 10000)) {
            throw new AssertionError("tab 4 shows no user");
        }
        return main;
    }

    /**
     * A device has one external storage, which holds the public folders, and its file provider finds
     * its roots once; Robolectric gives each test a new one apart from them. The test keeps this one,
     * and the provider finds its roots there.
     */
    static void keepExternalStorage(File directory) throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(directory.toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** The view of the first fragment of this class in the activity, however deep it is nested. */
    static View fragmentView(FragmentActivity activity, Class<? extends Fragment> type) {
        List<Fragment> fragments = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            if (type.isInstance(fragments.get(i))) {
                return fragments.get(i).getView();
            }
            fragments.addAll(fragments.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks a view of the app, then lets a frame pass (ButterKnife takes one click a frame). */
    static void click(View view) throws InterruptedException {
        view.performClick();
        waitFor(() -> true, 0);
    }

    /** Clicks the view with this id on the activity's screen. */
    static void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    /** The activity that the given one started last, of the given class, created as Android would. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 10000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Calls the stand-in as the logged-in app does and gives its answer's data. */
    static JsonObject portal(String module, String operation) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty(ApiClient.BASE_URL_PROPERTY) + "portal").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Authorization", AppPrefs.getToken());
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"module\":\"" + module + "\",\"interface\":\"" + operation + "\",\"data\":{}}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The bytes that the stand-in serves at this URL. */
    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
