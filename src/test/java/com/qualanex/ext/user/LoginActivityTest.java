package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.user.AccountScreens.click;
import static com.qualanex.ext.user.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.ext.ui.user.LoginInputActivity;
import com.qualanex.ext.ui.user.RegisterActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The login landing, here reached by the logout path (a session the server no longer knows,
 * code 4700), leads to the phone login and to register.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void expiredSessionLeadsToLoginWhichOffersLoginAndRegister() throws Exception {
        AppPrefs.setToken("Bearer expired");
        MainActivity main = launch(MainActivity.class);
        // The profile call on resume comes back 4700: the session is dropped and the main screen is told to log out.
        Intent logout = started(MainActivity.class);
        assertFalse(AppPrefs.isLoggedIn());
        new Instrumentation().callActivityOnNewIntent(main, logout);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started(LoginActivity.class))
                .setup().get();
        click(login, R.id.login_tv);
        assertEquals(LoginInputActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        click(login, R.id.register_tv);
        assertEquals(RegisterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
