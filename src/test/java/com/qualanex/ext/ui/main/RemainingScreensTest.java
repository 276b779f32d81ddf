/*
 * Runs the screens that show no text of their own. Each is started its own way: MainActivity's
 * outer page 0 through the pager, the placeholder activities through start with an empty intent,
 * and the author center with its extras. The tests check what each shows and how it is left.
 */
package com.qualanex.ext.ui.main;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.visibleText;
import static com.qualanex.ext.AppStart.visibleTextViews;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.VideoAuthorCenterActivity;
import com.qualanex.ext.ui.release.SelectClassActivity;
import com.qualanex.ext.widgets.MyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens that only hold places: MainActivity's outer pages (TestFragment), TestActivity,
 * SelectClassActivity and VideoAuthorCenterActivity, each from its own start.
 */
@RunWith(RobolectricTestRunner.class)
public class RemainingScreensTest {

    /**
     * Only this test needs the server, since it is the only one that launches MainActivity.
     */
    @Test
    public void outerPageShowsTheEmptyTestFragmentAndBackReturnsHome() throws Exception {
        AppStart.startServer();
        MainActivity main = launch(MainActivity.class);
        MyViewPager pager = main.findViewById(R.id.viewpager);
        // Page 0 is set without animation, and a frame is let pass so the page is resumed before
        // it is checked.
        pager.setCurrentItem(0, false);
        AppStart.waitFor(() -> true, 0);
        TestFragment page = (TestFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        assertTrue(page.isResumed());
        // No visible text view means the outer page is empty.
        assertTrue(visibleTextViews(page.getView()).isEmpty());
        main.onBackPressed();
        // Back from the outer page returns the pager to item 1 instead of leaving.
        assertEquals(1, pager.getCurrentItem());
    }

    /**
     * The screen class is set on the caller's intent, so any extras it holds reach the activity.
     */
    private static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void placeholderActivitiesShowTheirTitleBarAndClose() {
        // Both placeholder screens must show no text and close from their top-left button.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(TestActivity.class, SelectClassActivity.class)) {
            Activity activity = start(screen, new Intent());
            assertTrue(visibleTextViews(activity.getWindow().getDecorView()).isEmpty());
            activity.findViewById(R.id.top_left).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void authorCenterTitleIsTheAuthorsName() {
        Activity activity = start(VideoAuthorCenterActivity.class,
                new Intent().putExtra("author_name", "小鹿").putExtra("author_id", "1"));
        // The title bar shows the author_name extra as given.
        assertEquals("小鹿", visibleText(activity.getWindow().getDecorView(), R.id.top_title));
    }
}
