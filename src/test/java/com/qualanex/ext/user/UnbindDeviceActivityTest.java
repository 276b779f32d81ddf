/*
 * Checks that an account tied to one device id is refused on another until it is unbound, and that
 * Settings reaches the unbind screen through account management. The first test logs in once to
 * bind the account. It then writes a fresh random device id into shared preferences to act as a
 * second phone and sees the login refused. It unbinds with the password and an SMS code read back
 * from the server, then logs in again from the same login screen. That test destroys its own login
 * screen at the end, since this class has no @After method.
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
import com.qualanex.ext.ui.mine.AccountManageActivity;
import com.qualanex.ext.ui.mine.SettingActivity;
import com.qualanex.ext.ui.user.LoginInputActivity;
import com.qualanex.ext.ui.user.UnbindDeviceActivity;
import com.qualanex.ext.utils.AppPrefs;

import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * An account bound to one phone is refused on another until it is unbound, from the login
 * screen (or Settings → account management) with an SMS code and the password.
 */
@RunWith(RobolectricTestRunner.class)
public class UnbindDeviceActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void anotherPhoneLogsInOnlyAfterUnbinding() throws Exception {
        // Binds the account to the device id in use before it is replaced below.
        AppStart.logIn("13800000001", "123456");
        AppPrefs.clearSession();
        // now on another phone
        RuntimeEnvironment.getApplication().getSharedPreferences("device_id.xml", 0).edit()
                .putString("device_id", UUID.randomUUID().toString()).commit();
        ActivityController<LoginInputActivity> loginScreen = Robolectric.buildActivity(LoginInputActivity.class).setup();
        LoginInputActivity login = loginScreen.get();
        type(login, R.id.login_phone_cet, "13800000001");
        type(login, R.id.login_password_cet, "123456");
        click(login, R.id.checkLl);
        click(login, R.id.login_tv);
        assertTrue(waitFor(() -> "该账号已绑定其他设备，请先解绑设备".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(AppPrefs.isLoggedIn());

        click(login, R.id.unbind_device_tv);
        UnbindDeviceActivity unbind = Robolectric.buildActivity(UnbindDeviceActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(unbind, R.id.input_phone_cet, "13800000001");
        click(unbind, R.id.send_sms_code);
        // The SMS code is read back from the server, polled until the send request has been
        // handled.
        assertTrue(waitFor(() -> smsCode("13800000001", "5") != null, 10000));
        type(unbind, R.id.input_password_cet, "123456");
        // Pressed before a code is entered, so the screen refuses at once with a toast, read
        // without waiting.
        click(unbind, R.id.unbind_device_tv);
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());
        type(unbind, R.id.input_sms_code, smsCode("13800000001", "5"));
        click(unbind, R.id.unbind_device_tv);
        assertTrue(waitFor(unbind::isFinishing, 10000));
        assertEquals("解绑成功", ShadowToast.getTextOfLatestToast());

        // The same login screen, its fields still filled, is pressed again; being logged in now
        // shows the unbinding reached the server.
        click(login, R.id.login_tv);
        assertTrue(waitFor(AppPrefs::isLoggedIn, 10000));
        // the login screen is left (and leaves EventBus), so no later test's WeChat answer reaches it
        loginScreen.pause().stop().destroy();
    }

    @Test
    public void accountManagementInSettingsOpensUnbind() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The intent Settings queued is fed to buildActivity, so account management starts with
        // its extras; the same is done for the unbind intent.
        click(settings, R.id.set1_ll);
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        click(manage, R.id.unbind_device_row_tv);
        assertEquals(UnbindDeviceActivity.class.getName(),
                shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
    }
}
