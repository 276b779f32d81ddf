package com.qualanex.ext.ui;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.visibleText;
import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.user.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the launcher to the main screen: the home feed, the login gate of tab 4 and the back-twice exit.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void feedShowsFirstSeededVideo() throws Exception {
        View screen = launch(MainActivity.class).getWindow().getDecorView();
        String expected = FIRST_DESC;
        assertTrue(waitFor(() -> expected.equals(visibleText(screen, R.id.home_title_tv)), 15000));
    }

    @Test
    public void mineTabWithoutLoginOpensLogin() throws Exception {
        MainActivity main = launch(MainActivity.class);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.tab_button_4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() throws Exception {
        MainActivity main = launch(MainActivity.class);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
