/*
 * Logs in, opens Settings, taps the logout row and confirms in the dialog it shows. It then checks
 * that the session is gone and that a rebuilt main screen's fourth tab starts the login screen.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.user.AccountScreens.click;
import static com.qualanex.ext.user.AccountScreens.started;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.mine.SettingActivity;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Log out from Settings after confirming; the main screen comes back and tab 4 asks for login
 * again.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        // The session is cleared before each test so the login below starts from a logged-out
        // state.
        AppPrefs.clearSession();
    }

    @Test
    public void logoutEndsTheSession() throws Exception {
        launch(MainActivity.class);
        AppStart.logIn("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.exit_app_tv);
        // Logout waits for the confirm button of the latest dialog, so the session check below
        // comes only after this click.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        assertFalse(AppPrefs.isLoggedIn());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup().get();
        click(main, R.id.tab_button_4);
        assertNotNull(started(LoginActivity.class));
    }
}
