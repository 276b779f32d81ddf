/*
 * Walks through registration against the test server. The first test goes from the login landing
 * to the register screen, opens the agreement page and uses an SMS code read back from the server.
 * It then adds the image captcha and the agreement checkbox and logs in with the new account. The
 * second covers a phone already registered and a wrong SMS code. AccountScreens helpers type,
 * click and read codes, and waitFor polls for replies that arrive after a click returns.
 */
package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.user.AccountScreens.click;
import static com.qualanex.ext.user.AccountScreens.fetch;
import static com.qualanex.ext.user.AccountScreens.smsCode;
import static com.qualanex.ext.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.common.WebViewActivity;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.ext.ui.user.RegisterActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.ImageCodeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Register from the login landing (agreement page, SMS code, image captcha, invite code), then
 * log in with the new account.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void newAccountRegistersAndLogsIn() throws Exception {
        LoginActivity landing = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(landing, R.id.register_tv);
        // The intent the landing queued is passed to buildActivity, so the register screen starts
        // with whatever extras the landing put in it.
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(landing).getNextStartedActivity()).setup().get();

        // The agreement opens once the config is in, as a page the server serves.
        assertTrue(waitFor(() -> {
            // Clicked again on every poll, because a click made before the config has arrived
            // starts nothing.
            activity.findViewById(R.id.agreement_tv).performClick();
            return shadowOf(activity).peekNextStartedActivity() != null;
        }, 10000));
        // A zero wait with a true condition lets a frame pass before more clicks, as after the
        // agreement tick in the login test, where ButterKnife takes one click a frame.
        waitFor(() -> true, 0);
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertTrue(fetch(agreement.getStringExtra("content")).contains("用户协议"));

        type(activity, R.id.input_phone_cet, "13800000009");
        click(activity, R.id.send_sms_code);
        // The code is read from the server by smsCode, not typed by hand; polling covers the time
        // until the send request reaches the server.
        assertTrue(waitFor(() -> smsCode("13800000009", "0") != null, 10000));
        type(activity, R.id.input_sms_code, smsCode("13800000009", "0"));
        type(activity, R.id.input_password_cet, "abc123");
        type(activity, R.id.invite_code_cet, "1");
        // The captcha answer comes from the ImageCodeManager singleton that the screen's code is
        // drawn from, so no image needs reading.
        type(activity, R.id.code_verification_cet, ImageCodeManager.getInstance().getCode());

        // Pressed before the agreement box is ticked, so only the agreement toast appears; it is
        // read at once, without waitFor.
        click(activity, R.id.register_tv);
        assertEquals("请仔细阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.agreement_checkBox).performClick();
        click(activity, R.id.register_tv);
        // Success shows as the screen finishing, polled because it follows the server's reply.
        assertTrue(waitFor(activity::isFinishing, 10000));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(400, shadowOf(activity).getResultCode());

        // A full login with the new phone and password shows the account exists on the server.
        AppStart.logIn("13800000009", "abc123");
        assertEquals("4", AppPrefs.getUserId());
    }

    @Test
    public void registeredPhoneAndWrongSmsCodeAreRefused() throws Exception {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.input_phone_cet, "13800000001");
        click(activity, R.id.send_sms_code);
        // A phone the server already holds is refused at the send-code step, before any code is
        // sent.
        assertTrue(waitFor(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), 10000));

        type(activity, R.id.input_phone_cet, "13800000008");
        type(activity, R.id.input_sms_code, "000000");
        type(activity, R.id.input_password_cet, "abc123");
        type(activity, R.id.code_verification_cet, ImageCodeManager.getInstance().getCode());
        activity.findViewById(R.id.agreement_checkBox).performClick();
        click(activity, R.id.register_tv);
        assertTrue(waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // After the refused code the screen stays open, so the user can try again.
        assertFalse(activity.isFinishing());
    }
}
