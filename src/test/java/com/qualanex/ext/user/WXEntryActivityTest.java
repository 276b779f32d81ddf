package com.qualanex.ext.user;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.qsystem.xingdongvideo.wxapi.WXEntryActivity;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.user.LoginInputActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat calls WXEntryActivity back with an auth code while the login screen is open; the app
 * trades it for the WeChat account (WeChat's API answered by the stand-in) and logs in its user.
 */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    private ActivityController<LoginInputActivity> loginScreen;

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
        System.setProperty(ApiClient.WEIXIN_URL_PROPERTY, System.getProperty(ApiClient.BASE_URL_PROPERTY));
        loginScreen = Robolectric.buildActivity(LoginInputActivity.class).setup();
    }

    /** The login screen is left (and leaves EventBus), so no later test's WeChat answer reaches it. */
    @After
    public void weChatBack() {
        System.clearProperty(ApiClient.WEIXIN_URL_PROPERTY);
        loginScreen.pause().stop().destroy();
    }

    /** WeChat opens the app's callback with its sign-in answer; the code names the WeChat account. */
    private static void weChatSignsIn(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtras(extras)).setup();
    }

    @Test
    public void boundWeChatAccountLogsIn() throws Exception {
        LoginInputActivity login = loginScreen.get();
        weChatSignsIn("wx-union-1");
        assertTrue(waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", AppPrefs.getUserId());
        assertTrue(AppPrefs.isLoggedIn());
    }

    @Test
    public void unboundWeChatAccountIsAskedToBindAPhone() throws Exception {
        LoginInputActivity login = loginScreen.get();
        weChatSignsIn("wx-union-unknown");
        assertTrue(waitFor(() -> "请绑定手机号".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(AppPrefs.isLoggedIn());
    }
}
