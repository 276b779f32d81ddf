/*
 * Checks that the interest picker is a one-time step for an account. After a first login the
 * session flag reads "0", the picker loads its options, refuses to save an empty choice and closes
 * once an option is picked. A fresh login of the same account then reads "1".
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.user.AccountScreens.clickText;
import static com.qualanex.ext.user.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.user.InterestActivity;
import com.qualanex.ext.utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The first login opens the interest picker on the main screen; once interests are saved, a
 * login no longer asks.
 */
@RunWith(RobolectricTestRunner.class)
public class InterestActivityTest {

    /**
     * Runs before each test, so the login below starts from an empty session with the server
     * already up.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void firstLoginPicksInterestsOnce() throws Exception {
        launch(MainActivity.class);
        AppStart.logIn("13800000003", "111111");
        // "0" is the flag right after this account's first login; the same read at the end must
        // give "1".
        assertEquals("0", AppPrefs.getShowInterestDialog());
        InterestActivity activity = Robolectric.buildActivity(InterestActivity.class, started(InterestActivity.class))
                .setup().get();
        // The options come from the server after setup, so this waits up to 10000 ms for a visible
        // TextView showing the option clicked below.
        assertTrue(waitFor(() -> AppStart.visibleTextViews(activity.getWindow().getDecorView()).stream()
                .anyMatch(view -> "篮球".contentEquals(view.getText())), 10000));

        // Submitting before choosing anything must not close the picker; the toast shows it was
        // refused.
        clickText(activity, "完成");
        assertEquals("请选择感兴趣的内容", ShadowToast.getTextOfLatestToast());
        clickText(activity, "篮球");
        clickText(activity, "完成");
        // With one option chosen, submit finishes the activity only after the save completes, so
        // the finish is awaited rather than asserted at once.
        assertTrue(waitFor(activity::isFinishing, 10000));

        // Clearing the session makes the next login read the flag from the server again, so "1"
        // shows the saved interests turned the prompt off.
        AppPrefs.clearSession();
        AppStart.logIn("13800000003", "111111");
        assertEquals("1", AppPrefs.getShowInterestDialog());
    }
}
