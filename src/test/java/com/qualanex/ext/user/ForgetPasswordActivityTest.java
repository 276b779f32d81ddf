/*
 * Resets a password from the login screen. The test taps "forget password", builds the started
 * ForgetPasswordActivity and requests an SMS code. It reads the code from the server's outbox,
 * first tries mismatched passwords and then matching ones. A second login screen then checks that
 * the old password is rejected, and AppStart.logIn checks that the new one works.
 */
package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.user.AccountScreens.click;
import static com.qualanex.ext.user.AccountScreens.smsCode;
import static com.qualanex.ext.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.user.ForgetPasswordActivity;
import com.qualanex.ext.ui.user.LoginInputActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Reset a forgotten password from the login screen with an SMS code; the old password stops
 * working and the new one logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    /**
     * Each run starts with a fresh server and no stored session, so the old password is still
     * valid when the test begins.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        // The controllers are kept so that both login screens can be destroyed at the end.
        ActivityController<LoginInputActivity> loginScreen = Robolectric.buildActivity(LoginInputActivity.class).setup();
        LoginInputActivity login = loginScreen.get();
        click(login, R.id.login_forget_password);
        // The intent LoginInputActivity started is built into the reset screen, since Robolectric
        // does not launch it.
        ForgetPasswordActivity activity = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();

        type(activity, R.id.input_phone_on_register, "13800000002");
        click(activity, R.id.send_sms_code);
        // smsCode is null until the server has queued a code of type "1" for this phone, so it is
        // polled for up to 10 seconds.
        assertTrue(waitFor(() -> smsCode("13800000002", "1") != null, 10000));
        type(activity, R.id.input_sms_code, smsCode("13800000002", "1"));
        type(activity, R.id.input_password_new, "newpass1");
        type(activity, R.id.input_password_register_confirm, "newpass2");
        // Mismatched passwords must be refused with a toast before any reset is sent.
        click(activity, R.id.confirm_modify_password);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.input_password_register_confirm, "newpass1");
        click(activity, R.id.confirm_modify_password);
        // A successful reset finishes the screen; that is awaited before the toast is read.
        assertTrue(waitFor(activity::isFinishing, 10000));
        assertEquals("重置成功", ShadowToast.getTextOfLatestToast());

        ActivityController<LoginInputActivity> againScreen = Robolectric.buildActivity(LoginInputActivity.class).setup();
        LoginInputActivity again = againScreen.get();
        type(again, R.id.login_phone_cet, "13800000002");
        // 654321 is the account's password before the reset, so this login must fail.
        type(again, R.id.login_password_cet, "654321");
        click(again, R.id.checkLl);
        click(again, R.id.login_tv);
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The failed login must leave no session stored.
        assertFalse(AppPrefs.isLoggedIn());
        // logIn with the new password succeeds only if the reset reached the server.
        AppStart.logIn("13800000002", "newpass1");
        // both login screens are left (and leave EventBus), so no later test's WeChat answer reaches them
        loginScreen.pause().stop().destroy();
        againScreen.pause().stop().destroy();
    }
}
