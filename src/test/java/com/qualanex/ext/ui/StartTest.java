/*
 * Covers the app from launch to the main screen. The feed's first title is checked against the
 * first video in the seed file, and tab highlighting is checked on the custom tab views. Tab 4
 * must send a logged-out user to LoginActivity, and two back presses must finish MainActivity.
 */
package com.qualanex.ext.ui;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.visibleText;
import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.user.LoginActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher to the main screen: the home feed, the login gate of tab 4 and the back-twice exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each test gets a freshly started server, and so the seeded data.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void feedShowsFirstSeededVideo() throws Exception {
        // The first video in the seed file's "videos" array gives the description the feed must
        // show first.
        JsonArray videos = JsonParser.parseString(new String(Files.readAllBytes(AppStart.SEED_DIR.resolve("seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("videos");
        // The recommended feed lists the videos in the seeded order, newest first.
        String expected = videos.get(0).getAsJsonObject().get("desc").getAsString();
        View screen = launch(MainActivity.class).getWindow().getDecorView();
        // The feed loads from the server asynchronously, so the title is polled for up to 15
        // seconds.
        assertTrue(waitFor(() -> expected.equals(visibleText(screen, R.id.home_title_tv)), 15000));
    }

    @Test
    public void feedTabsHighlightTheChosenTab() throws Exception {
        TabLayout tabs = launch(MainActivity.class).findViewById(R.id.tabLayout);
        // Selecting tab 0 must show its underline and hide tab 2's, which shows the highlight
        // follows the selection.
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.under_line_view).getVisibility());
        assertEquals(View.INVISIBLE, tabs.getTabAt(2).getCustomView().findViewById(R.id.under_line_view).getVisibility());
    }

    @Test
    public void mineTabWithoutLoginOpensLogin() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // Starts made during start-up are drained, so the next start read is the one from the tab
        // click.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
        // No login happens in this test, so tab 4 has to gate on login.
        main.findViewById(R.id.tab_button_4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = launch(MainActivity.class);
        // The first back press only arms the exit; the second follows at once, well inside two
        // seconds, and finishes the activity.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
