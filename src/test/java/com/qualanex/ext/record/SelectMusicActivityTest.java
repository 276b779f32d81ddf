/*
 * Opens the music list the way the recorder does: it taps the recorder's music name and builds
 * SelectMusicActivity from the intent that tap started, then drives the lists through the local
 * server. Each list is a SelectMusicFragment told apart by its type argument. Rows are read only
 * as laid-out children of its RecyclerView, by title label and by the drawable resource of the
 * star. The tests star and unstar a track, search by author, and star a search result right before
 * closing the search while catching main-thread crashes. The last test chooses a track whose
 * downloaded file goes back to the recorder.
 */
package com.qualanex.ext.record;

import static com.qualanex.ext.AppStart.logIn;
import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.MusicListBean;
import com.qualanex.ext.ui.release.SelectMusicActivity;
import com.qualanex.ext.ui.release.SelectMusicFragment;
import com.qualanex.ext.video.record.VideoRecordActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The recorder's music button opens the track list; discover (Video/2300) with its search, the
 * favourites (2320) that the star sets and clears (2305/2310), preview, and the chosen track downloaded and
 * handed back to the recorder.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectMusicActivityTest {

    /**
     * Both are set by openFromRecorder and kept so the last test can hand the list's result back
     * to the same recorder with the same request intent.
     */
    private VideoRecordActivity recorder;
    private Intent opened;

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // the device's player: every track plays a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private SelectMusicActivity openFromRecorder() {
        recorder = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        recorder.findViewById(R.id.musicNameTv).performClick();
        opened = shadowOf(recorder).getNextStartedActivity();
        // The list is built from the recorder's own intent, so it gets the extras the recorder
        // sent.
        return Robolectric.buildActivity(SelectMusicActivity.class, opened).setup().get();
    }

    /**
     * Type 1 is the discover list and type 2 the favourites. A fragment without arguments or with
     * another type is passed over, and no match fails the test.
     */
    private static SelectMusicFragment list(SelectMusicActivity activity, int type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectMusicFragment && fragment.getArguments() != null
                    && fragment.getArguments().getInt("type") == type) {
                return (SelectMusicFragment) fragment;
            }
        }
        throw new AssertionError("no list of type " + type);
    }

    private static List<String> titles(SelectMusicFragment list) {
        List<String> titles = new ArrayList<>();
        // Only rows currently attached are read, so this counts what is shown, not the adapter's
        // data.
        RecyclerView rows = list.getRecyclerView();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.music_title_tv);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static int star(SelectMusicFragment list, int row) {
        // The resource the star's drawable was created from tells its state: collect_music_star
        // when the track is not a favourite, collect_star_orange when it is.
        ImageView star = list.getRecyclerView().getChildAt(row).findViewById(R.id.collect_music_iv);
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theStarStoresAFavouriteAndTakesItBack() throws Exception {
        logIn("13800000002", "654321");
        SelectMusicActivity activity = openFromRecorder();
        SelectMusicFragment discover = list(activity, 1);
        SelectMusicFragment favourites = list(activity, 2);
        // both lists in, so no first load comes back after the star's refresh; no favourites yet
        assertTrue(waitFor(() -> titles(discover).size() == 2 && favourites.getRecyclerView().getChildCount() == 1
                && favourites.getRecyclerView().getChildAt(0).findViewById(R.id.default_info) != null, 10000));
        // The first discover track starts as not a favourite.
        assertEquals(R.drawable.collect_music_star, star(discover, 0));

        discover.getRecyclerView().getChildAt(0).findViewById(R.id.collect_music_iv).performClick();
        // After the first tap the track must appear in the favourites and the star must turn
        // orange; the second tap must undo both.
        assertTrue(waitFor(() -> titles(favourites).contains("晴天") && star(discover, 0) == R.drawable.collect_star_orange, 10000));

        discover.getRecyclerView().getChildAt(0).findViewById(R.id.collect_music_iv).performClick();
        assertTrue(waitFor(() -> !titles(favourites).contains("晴天") && star(discover, 0) == R.drawable.collect_music_star, 10000));
    }

    @Test
    public void searchFindsATrackByItsAuthor() throws Exception {
        SelectMusicActivity activity = openFromRecorder();
        activity.findViewById(R.id.search_music_ll).performClick();
        SelectMusicFragment search = (SelectMusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_1);
        EditText keyword = search.getSearchEditText();
        keyword.setText("阿木");
        // Send on the keyboard runs the search; the result must be exactly the one track whose
        // author matches.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitFor(() -> titles(search).equals(java.util.Collections.singletonList("微风")), 10000));
    }

    @Test
    public void aTrackStarredInSearchJustBeforeTheSearchIsClosedIsStored() throws Exception {
        logIn("13800000002", "654321");
        SelectMusicActivity activity = openFromRecorder();
        SelectMusicFragment favourites = list(activity, 2);
        // Both lists must have loaded before the search opens, with a single row in the
        // favourites.
        assertTrue(waitFor(() -> titles(list(activity, 1)).size() == 2 && favourites.getRecyclerView().getChildCount() == 1, 10000));
        activity.findViewById(R.id.search_music_ll).performClick();
        SelectMusicFragment search = (SelectMusicFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_1);
        search.getSearchEditText().setText("阿木");
        search.getSearchEditText().onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(waitFor(() -> titles(search).equals(java.util.Collections.singletonList("微风")), 10000));
        // the search is closed, and its list cleared, before the star's reply comes
        search.getRecyclerView().getChildAt(0).findViewById(R.id.collect_music_iv).performClick();
        search.getView().findViewById(R.id.cancleTv).performClick();
        // a crash on the main thread would end the app; here it only reaches the thread's handler
        Thread main = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = main.getUncaughtExceptionHandler();
        List<Throwable> crashes = new ArrayList<>();
        main.setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            assertTrue(waitFor(() -> titles(favourites).contains("微风"), 10000));
        } finally {
            main.setUncaughtExceptionHandler(handler);
        }
        // Comparing with an empty list makes a failure print every caught exception.
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void theChosenTrackIsDownloadedAndGoesBackToTheRecorder() throws Exception {
        SelectMusicActivity activity = openFromRecorder();
        SelectMusicFragment discover = list(activity, 1);
        assertTrue(waitFor(() -> titles(discover).size() == 2, 10000));
        // a tap previews the track and offers "use"
        discover.getRecyclerView().getChildAt(0).performClick();
        assertTrue(waitFor(() -> discover.getRecyclerView().getChildAt(0).findViewById(R.id.use_tv).getVisibility() == View.VISIBLE, 5000));
        discover.getRecyclerView().getChildAt(0).findViewById(R.id.use_tv).performClick();
        assertTrue(waitFor(activity::isFinishing, 10000));

        // 400 is the result code the list sets for a chosen track, and the recorder receives it
        // below with that same code.
        assertEquals(400, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        MusicListBean chosen = result.getParcelableExtra("bean");
        File file = new File(chosen.getNowLocalPath());
        // The file must lie directly in the app's download folder and hold the same bytes as the
        // seed track file.
        assertEquals(new File(App.getInstance().getDownloadDir()), file.getParentFile());
        assertArrayEquals(Files.readAllBytes(AppStart.SEED_DIR.resolve("files/music/1.mp3")), Files.readAllBytes(file.toPath()));

        // The result goes back with the recorder's original request intent, and the recorder then
        // shows the chosen track's title on its music button.
        shadowOf(recorder).receiveResult(opened, 400, result);
        assertEquals("晴天", ((TextView) recorder.findViewById(R.id.musicNameTv)).getText().toString());
    }
}
