/*
 * Checks that App records its launch and then watches time spent in the background: an activity
 * that comes up after more than five minutes away is expected to reopen SplashActivity with
 * is_home set.
 */
package com.qualanex.ext;

import android.app.Activity;
import android.content.Intent;

import com.qualanex.ext.ui.common.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App boots as Android starts it, and reopens the splash after five minutes in the background. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void backFromBackgroundAfterFiveMinutesReopensSplash() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertTrue("main-process setup ran", app.launchTime != null);

        // Pausing and stopping an activity puts the app in the background; backgroundTime is then
        // set by hand to choose the time away.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        // 299_000 ms is one second under five minutes, so the next activity to come up must not
        // start anything.
        app.backgroundTime = System.currentTimeMillis() - 299_000L;
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        assertNull(shadowOf(app).getNextStartedActivity());

        // 301_000 ms is one second over the limit, so the next activity to come up must start the
        // splash.
        app.backgroundTime = System.currentTimeMillis() - 301_000L;
        Robolectric.buildActivity(Activity.class).setup();
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("is_home", false));
    }
}
