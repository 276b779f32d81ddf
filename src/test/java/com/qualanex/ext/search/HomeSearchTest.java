/*
 * Tests search from the feed's search icon. Each test starts the server and waits for the feed to
 * show a title. It then opens HomeSearchActivity, types a word and presses Enter to reach
 * HomeSearchResActivity. started builds each new screen from the caller's recorded intent.
 * shownList waits until a fragment of a given class shows rows in its RecyclerView. Checks cover
 * the video and topic tabs, history and hot words on a later visit, and the list page a video
 * result opens.
 */
package com.qualanex.ext.search;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.HomeSearchActivity;
import com.qualanex.ext.ui.home.HomeSearchResActivity;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.home.HomeSearchFragment;
import com.qualanex.ext.ui.home.HomeSearchTopicFragment;
import com.qualanex.ext.ui.home.HomeSearchVideoFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Search (history and hot words), its results and the video list page they open, from the
 * feed's search icon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

    private MainActivity main;

    @Before
    public void openFeed() throws Exception {
        AppStart.startServer();
        main = AppStart.launch(MainActivity.class);
        // Up to 30 seconds for the first feed title, so data is on screen before the search icon
        // is tapped.
        assertTrue(waitFor(() -> AppStart.visibleText(main.getWindow().getDecorView(), R.id.home_title_tv) != null, 30000));
    }

    private HomeSearchActivity openSearch() throws Exception {
        main.findViewById(R.id.home_search_iv).performClick();
        return (HomeSearchActivity) started(main);
    }

    private static Activity started(Activity from) throws Exception {
        // Waits up to 5 seconds for the caller to record a start; getNextStartedActivity then
        // removes it, so the next call sees the following start.
        assertTrue(waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Builds the class named by the intent's component with that intent, so its extras arrive.
        // asSubclass fails at once if the name is not an Activity.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // A wait that never succeeds gives the new screen 300 ms to run its start-up work before
        // the test touches it.
        waitFor(() -> false, 300);
        return activity;
    }

    /** Searches the word from the feed's search icon and opens the results. */
    private HomeSearchResActivity results(String word) throws Exception {
        HomeSearchActivity search = openSearch();
        search(search, word);
        return (HomeSearchResActivity) started(search);
    }

    private static void search(Activity activity, String word) {
        EditText keyword = activity.findViewById(R.id.et_keyword);
        keyword.setText(word);
        // Sends both halves of an Enter press, down then up, as a hardware key would.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** The list of the activity's first page of this class, once it shows rows. */
    private static RecyclerView shownList(FragmentActivity activity, Class<? extends Fragment> page) throws Exception {
        // A one-slot array lets the polling lambda hand the list out, since a lambda cannot assign
        // a local variable.
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Fragments whose view is not yet created are skipped until a later poll.
                if (page.isInstance(fragment) && fragment.getView() != null) {
                    list[0] = fragment.getView().findViewById(R.id.recyclerView);
                    // Stops at the first fragment of the class, even while its list is empty;
                    // waitFor polls again until rows appear or 10 seconds pass.
                    return list[0].getChildCount() > 0;
                }
            }
            return false;
        }, 10000));
        return list[0];
    }

    @Test
    public void searchKeepsHistoryRanksHotWordsAndFindsVideos() throws Exception {
        HomeSearchResActivity results = results("夜景");
        RecyclerView videos = shownList(results, HomeSearchVideoFragment.class);
        int rows = 0;
        // Only rows with a thumbnail are counted, so any other row type in the list does not
        // affect the count of one.
        for (int i = 0; i < videos.getChildCount(); i++) {
            if (videos.getChildAt(i).findViewById(R.id.thumbnail_iv) != null) rows++;
        }
        assertEquals(1, rows);
        assertEquals("城市夜景", ((TextView) videos.getChildAt(0).findViewById(R.id.topic_title_tv)).getText().toString());
        assertEquals("小鹿", ((TextView) videos.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());

        // the search screen again: the word is in the history and the videos' hot list
        HomeSearchActivity again = openSearch();
        GridView history = again.findViewById(R.id.gv_history);
        // The word just searched is item 0 of the history.
        assertEquals("夜景", history.getAdapter().getItem(0));
        RecyclerView hot = shownList(again, HomeSearchFragment.class);
        assertEquals("夜景", ((TextView) hot.getChildAt(0).findViewById(R.id.tv_search)).getText().toString());
        // Clearing the history hides its controls and empties the grid's adapter.
        again.findViewById(R.id.iv_history_clear).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history_opt).getVisibility());
        assertEquals(0, history.getAdapter().getCount());
    }

    @Test
    public void emptyWordIsRefused() throws Exception {
        HomeSearchActivity search = openSearch();
        search(search, "");
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // An empty word shows the toast and starts no results screen.
        assertNull(shadowOf(search).peekNextStartedActivity());
    }

    @Test
    public void topicResultsHighlightTheWord() throws Exception {
        HomeSearchResActivity results = results("篮");
        ((android.support.v4.view.ViewPager) results.findViewById(R.id.viewpager)).setCurrentItem(1);
        RecyclerView topics = shownList(results, HomeSearchTopicFragment.class);
        TextView name = topics.getChildAt(0).findViewById(R.id.topic_title_tv);
        assertEquals("篮球", name.getText().toString());
        assertEquals("1", ((TextView) topics.getChildAt(0).findViewById(R.id.topic_hot_tv)).getText().toString());
        Spanned styled = (Spanned) name.getText();
        // The highlight covers [0, 1) of "篮球", exactly the one-character search word at the start
        // of the name.
        ForegroundColorSpan span = styled.getSpans(0, styled.length(), ForegroundColorSpan.class)[0];
        assertEquals(0, styled.getSpanStart(span));
        assertEquals(1, styled.getSpanEnd(span));
    }

    @Test
    public void aVideoResultOpensTheListPage() throws Exception {
        HomeSearchResActivity results = results("早餐");
        RecyclerView videos = shownList(results, HomeSearchVideoFragment.class);
        // The thumbnail inside the row takes the click that opens the list page.
        videos.getChildAt(0).findViewById(R.id.thumbnail_iv).performClick();
        VideoListDetailActivity list = (VideoListDetailActivity) started(results);
        View screen = list.getWindow().getDecorView();
        // The list page loads its data after starting, so the title is polled for up to 5 seconds.
        assertTrue(waitFor(() -> "早餐做法".equals(AppStart.visibleText(screen, R.id.home_title_tv)), 5000));
        assertEquals("美食", AppStart.visibleText(screen, R.id.huatiTv));
    }
}
