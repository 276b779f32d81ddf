package com.qualanex.ext.home;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.visibleText;
import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.widget.ConfirmDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * J17, J21–J26: a video's page in the feed and its comment sheet, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCommentTest {

    private MainActivity main;
    private View screen;

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** Logs in, opens the feed on its first video (城市夜景, id 4, by user 1) and taps its comment button. */
    private void openSheet(String phone, String password) throws Exception {
        AppStart.logIn(phone, password);
        main = launch(MainActivity.class);
        screen = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> "城市夜景".equals(visibleText(screen, R.id.home_title_tv)), 15000));
        shown(screen, R.id.home_comment_ll).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.title_view) != null, 5000));
    }

    @Test
    public void groupButtonJoinsTheVideosGroupAndOpensItsChat() throws Exception {
        openSheet("13800000003", "111111");
        assertTrue(waitFor(() -> "+加入群聊".equals(visibleText(screen, R.id.groupChartTv)), 5000));
        shown(screen, R.id.groupChartTv).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
        assertTrue(waitFor(() -> "前往群聊".equals(visibleText(screen, R.id.groupChartTv)), 5000));
        JsonObject group = portal("CommunityGroup", "1310", "{\"video_id\":\"4\"}");
        assertEquals("1", group.get("isGroup").getAsString());
        assertTrue(group.get("isJoin").getAsBoolean());
    }

    /** The on-screen view with this id, or null. */
    static View shown(View view, int id) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Asks the server stand-in directly, as the logged-in user; the answer's data. */
    static JsonObject portal(String module, String operation, String data) throws Exception {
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
}
