/*
 * Logs in, then walks from SettingActivity to AccountManageActivity to ModifyLoginPsdActivity,
 * building each from the intent the previous click started. On the form, an empty submit asks for
 * the old password, a wrong old password is refused and the screen stays open, and the right one
 * closes it. The test ends by logging in with the new password.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.user.AccountScreens.click;
import static com.qualanex.ext.user.AccountScreens.clickText;
import static com.qualanex.ext.user.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.mine.AccountManageActivity;
import com.qualanex.ext.ui.mine.ModifyLoginPsdActivity;
import com.qualanex.ext.ui.mine.SettingActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Change the login password from Settings → account management; the old password must match.
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyLoginPsdActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        AppStart.logIn("13800000002", "654321");
        // Settings is built on its own, without going through the main tab.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.set1_ll);
        // Each next screen is built from the intent the previous click queued, so any extras it
        // carries reach that screen.
        AccountManageActivity manage = Robolectric.buildActivity(AccountManageActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        click(manage, R.id.modify_login_psd_tv);
        ModifyLoginPsdActivity activity = Robolectric.buildActivity(ModifyLoginPsdActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        // The phone shown is the logged-in account's, 13800000002.
        assertEquals("13800000002", ((TextView) activity.findViewById(R.id.phone_tv)).getText().toString());

        // With every field empty, the first check to fail is the old password.
        clickText(activity, "提交");
        assertEquals("请输入旧密码", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.old_psd_et, "000000");
        type(activity, R.id.new_psd_et, "pass2001");
        type(activity, R.id.confirm_new_psd_et, "pass2001");
        clickText(activity, "提交");
        // Only the server can reject the old password, so the toast arrives later and is awaited;
        // the screen must stay open.
        assertTrue(waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(activity.isFinishing());

        // Only the old password is retyped; both new-password fields still hold pass2001.
        type(activity, R.id.old_psd_et, "654321");
        clickText(activity, "提交");
        assertTrue(waitFor(activity::isFinishing, 10000));
        // Clearing the session before logging in makes the login check the new password against
        // the server.
        AppPrefs.clearSession();
        AppStart.logIn("13800000002", "pass2001");
    }
}
