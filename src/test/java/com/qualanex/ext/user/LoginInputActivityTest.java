/*
 * Drives the phone-and-password login screen against the test server started before each test, for
 * a correct password, a wrong one and a missing agreement tick. Each test goes through
 * typeAndLogin, which stores the screen's controller so the @After method can take it through
 * pause, stop and destroy. The session in AppPrefs is cleared first, so any token or user id a
 * test finds was written during that test.
 */
package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.user.LoginInputActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Log in with phone and password against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginInputActivityTest {

    private ActivityController<LoginInputActivity> screen;

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** The login screen is left (and leaves EventBus), so no later test's WeChat answer reaches it. */
    @After
    public void leaveTheScreen() {
        screen.pause().stop().destroy();
    }

    /**
     * Fills both fields, optionally ticks the agreement row, presses login and returns at once
     * without waiting for any reply, so callers poll with waitFor.
     */
    private LoginInputActivity typeAndLogin(String phone, String password, boolean agree) throws Exception {
        screen = Robolectric.buildActivity(LoginInputActivity.class).setup();
        LoginInputActivity activity = screen.get();
        ((EditText) activity.findViewById(R.id.login_phone_cet)).setText(phone);
        ((EditText) activity.findViewById(R.id.login_password_cet)).setText(password);
        if (agree) {
            activity.findViewById(R.id.checkLl).performClick();
            // ButterKnife takes one click a frame
            waitFor(() -> true, 0);
        }
        activity.findViewById(R.id.login_tv).performClick();
        return activity;
    }

    @Test
    public void rightPasswordKeepsTheSessionAndOpensMain() throws Exception {
        LoginInputActivity activity = typeAndLogin("13800000001", "123456", true);
        // The next started activity shows that the login reply was handled; peek leaves it queued
        // so the following line can take it.
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("login", false));
        assertEquals("1", AppPrefs.getUserId());
        assertEquals("13800000001", AppPrefs.getPhone());
        assertTrue(AppPrefs.isLoggedIn());
    }

    @Test
    public void wrongPasswordLeavesNoSession() throws Exception {
        LoginInputActivity activity = typeAndLogin("13800000001", "wrong", true);
        // Polled because the toast only appears once the server's reply is handled, after the
        // click has returned.
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(TextUtils.isEmpty(AppPrefs.getToken()));
    }

    @Test
    public void noRequestWithoutTheAgreement() throws Exception {
        LoginInputActivity activity = typeAndLogin("13800000001", "123456", false);
        // A condition that is never true makes waitFor run the whole second, which gives a request
        // sent by mistake time to come back before the checks below.
        waitFor(() -> false, 1000);
        assertEquals("请仔细阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertTrue(TextUtils.isEmpty(AppPrefs.getToken()));
    }
}
