/*
 * Drives video publishing end to end under Robolectric. Each test starts the server, clears the
 * session and prepares a device video in @Before. It then logs in and reaches a ReleaseActivity,
 * either through the main screen's release menu or through releaseScreen. Child screens run only
 * where their own behaviour is checked. Elsewhere the test peeks the intent the release screen
 * started for a result and answers it with receiveResult. Outcomes are checked on screen (texts,
 * toasts, finishing) and then on the server through Publishing.newestVideo or Publishing.portal.
 */
package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.JsonObject;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.ClassesBean;
import com.qualanex.ext.record.VideoRecordActivityTest;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.ui.user.SearchLocationActivity;
import com.qualanex.ext.ui.user.UserCenterActivity;
import com.qualanex.ext.usercenter.UserCenterActivityTest;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.video.record.MediaSelectActivity;
import com.qualanex.ext.video.record.VideoChoseImageActivity;
import com.qualanex.ext.video.record.VideoEditActivity;
import com.qualanex.ext.video.record.VideoRecordActivity;
import com.qualanex.toolslibrary.utils.StorageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * From "+" through the release menu and the video picker, or the recorder and the edit screen, to
 * the release screen, where a video gets its description, class, place and cover and is published.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {

    private String video;

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        // Drops any login left by an earlier test, so each test's own logIn call decides which
        // account publishes.
        AppPrefs.clearSession();
        video = Publishing.deviceWithVideo();
    }

    /** The release screen as the video picker opens it, after the menu made the media folder. */
    static ReleaseActivity releaseScreen(String video) throws Exception {
        // This path skips the release menu, so it makes the media folder the menu would otherwise
        // have made before the picker runs.
        StorageUtils.createDir(App.getInstance().getMediaDirPath());
        MediaSelectActivity select = Robolectric.buildActivity(MediaSelectActivity.class).setup().get();
        // The picker serves only as the launching activity: startFromActivity records the start on
        // it, and the release screen is then taken from that record.
        ReleaseActivity.Companion.startFromActivity(select, video);
        return Publishing.next(select, ReleaseActivity.class);
    }

    @Test
    public void aPickedVideoIsPublishedAndHeadsTheFeed() throws Exception {
        AppStart.logIn("13800000001", "123456");
        MainActivity main = AppStart.launch(MainActivity.class);
        // The menu item with id test2 leads to the video picker, as the next line expects.
        Publishing.releaseMenu(main).getContentView().findViewById(R.id.test2).performClick();

        MediaSelectActivity select = Publishing.next(main, MediaSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.media_recycleView);
        // The grid fills asynchronously; exactly one child means the video prepared in @Before is
        // the only entry.
        assertTrue(waitFor(() -> grid.getChildCount() == 1, 10000));
        grid.getChildAt(0).performClick();
        // onClickNext is called directly with a null view; it acts on the selection made by the
        // click above.
        select.onClickNext(null);
        ReleaseActivity release = Publishing.next(select, ReleaseActivity.class);

        RecyclerView places = release.findViewById(R.id.locationPoiList);
        // Nearby places load asynchronously; the first row is tapped once any has appeared.
        assertTrue(waitFor(() -> places.getChildCount() > 0, 10000));
        places.getChildAt(0).performClick();
        // The shown text joins the city, a middle dot, a space and the place name. The searched
        // place in aPlaceIsSearchedInTheCityAndChosen has no space.
        assertEquals("深圳市· 科技园", ((TextView) release.findViewById(R.id.locationTv)).getText().toString());

        release.findViewById(R.id.classLl).performClick();
        // peek leaves the recorded start in place; only its intent is needed, so that
        // receiveResult can answer that exact request.
        Intent chooseClass = shadowOf(release).peekNextStartedActivityForResult().intent;
        ClassesBean basketball = new ClassesBean();
        basketball.setId("31");
        basketball.setName("篮球");
        // The class screen never runs. A result code of 400 with a ClassesBean under the "class"
        // extra is enough for the release screen to show the class name.
        shadowOf(release).receiveResult(chooseClass, 400, new Intent().putExtra("class", basketball));
        assertEquals("篮球", ((TextView) release.findViewById(R.id.classTv)).getText().toString());

        ((EditText) release.findViewById(R.id.editTv)).setText("#投篮 周末打球");
        release.findViewById(R.id.release_tv).performClick();
        // Upload and finish run in the background, so this allows up to 15 seconds for the screen
        // to close.
        assertTrue(waitFor(release::isFinishing, 15000));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        JsonObject newest = Publishing.newestVideo();
        assertEquals("#投篮 周末打球", newest.get("desc").getAsString());
        assertEquals("篮球", newest.get("typeName").getAsString());
        assertEquals("深圳市· 科技园", newest.get("address").getAsString());
        // The topic comes from the description: "#投篮" in the text becomes the first talks entry,
        // without the hash.
        assertEquals("投篮", newest.getAsJsonArray("talks").get(0).getAsString());
        // The new video belongs to user 1, the account this test logged in with.
        assertEquals("1", newest.getAsJsonObject("user").get("id").getAsString());
    }

    @Test
    public void aRecordedAndEditedVideoIsPublishedToTheWorks() throws Exception {
        AppStart.logIn("13800000001", "123456");
        MainActivity main = AppStart.launch(MainActivity.class);
        // Each getNextStartedActivity call removes one recorded start. The loop ends when none
        // remain, so the next screen read from main is the one the menu opens.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
        Publishing.releaseMenu(main).getContentView().findViewById(R.id.test1).performClick();
        VideoRecordActivity recorder = Publishing.next(main, VideoRecordActivity.class);
        // Two sections are recorded before Next is tapped, so the editor and release screen
        // receive a multi-section recording.
        VideoRecordActivityTest.recordSection(recorder);
        VideoRecordActivityTest.recordSection(recorder);
        recorder.findViewById(R.id.record_next_tv).performClick();
        VideoEditActivity editor = Publishing.next(recorder, VideoEditActivity.class);
        editor.findViewById(R.id.edit_next_tv).performClick();
        ReleaseActivity release = Publishing.next(editor, ReleaseActivity.class);

        ((EditText) release.findViewById(R.id.editTv)).setText("两段合成的投篮");
        release.findViewById(R.id.release_tv).performClick();
        assertTrue(waitFor(release::isFinishing, 15000));
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject data = new JsonObject();
        data.addProperty("type", "1");
        // Works are read through portal Video 1070 with type 1. The first list entry is taken as
        // the new video, so this check relies on the list putting the newest first.
        JsonObject works = Publishing.portal("Video", "1070", data).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("两段合成的投篮", works.get("title").getAsString());
    }

    @Test
    public void aVideoWithoutClassOrTopicOpensFromTheWorks() throws Exception {
        AppStart.logIn("13800000001", "123456");
        ReleaseActivity release = releaseScreen(video);
        ((EditText) release.findViewById(R.id.editTv)).setText("随手拍");
        release.findViewById(R.id.release_tv).performClick();
        assertTrue(waitFor(release::isFinishing, 15000));
        // the user's own page, as an avatar opens it; the new video heads its works
        UserCenterActivity page = UserCenterActivityTest.open("1", "小鹿", 3);
        RecyclerView works = page.findViewById(R.id.recyclerView);
        // The first child of the works list is the video just published; tapping it opens the list
        // page.
        works.getChildAt(0).performClick();
        VideoListDetailActivity detail = Publishing.next(page, VideoListDetailActivity.class);
        // The detail page's title shows the description typed above.
        assertEquals("随手拍", AppStart.visibleText(detail.getWindow().getDecorView(), R.id.home_title_tv));
    }

    @Test
    public void noDescriptionSendsNothing() throws Exception {
        AppStart.logIn("13800000001", "123456");
        ReleaseActivity release = releaseScreen(video);
        release.findViewById(R.id.release_tv).performClick();
        // A condition that never holds turns waitFor into a 500 ms pause. Any upload the click
        // might have started gets time to reach the server before the checks.
        waitFor(() -> false, 500);
        assertEquals("请输入视频描述", ShadowToast.getTextOfLatestToast());
        assertTrue(!release.isFinishing());
        // The newest server video is still id 4, the one held before the test, so no video was
        // created.
        assertEquals("4", Publishing.newestVideo().get("id").getAsString());
    }

    @Test
    public void aCoverFrameIsChosenFromTheVideo() throws Exception {
        AppStart.logIn("13800000001", "123456");
        ReleaseActivity release = releaseScreen(video);
        // Tapping the cover opens the frame chooser for a result.
        release.findViewById(R.id.videoImageIv).performClick();
        Intent chooseCover = shadowOf(release).peekNextStartedActivityForResult().intent;
        VideoChoseImageActivity cover = Publishing.next(release, VideoChoseImageActivity.class);
        View thumbLine = cover.findViewById(R.id.thumb_line_view);
        ViewGroup strip = (ViewGroup) ((ViewGroup) thumbLine).getChildAt(0);
        // The thumbnail strip fills asynchronously; the test waits until all 20 frames are
        // present.
        assertTrue(waitFor(() -> strip.getChildCount() == 20, 10000));

        long now = SystemClock.uptimeMillis();
        // A single move event at the thumb line's full width drags to the end. The chosen position
        // is then the whole video length, DURATION_MS, as the "posi" check below expects.
        thumbLine.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, thumbLine.getWidth(), 1, 0));
        cover.findViewById(R.id.confirm_btn).performClick();
        assertEquals(400, shadowOf(cover).getResultCode());
        assertEquals(Publishing.DURATION_MS, shadowOf(cover).getResultIntent().getLongExtra("posi", 0));
        // The chooser's own result intent is fed back, so the release screen receives exactly what
        // the chooser produced.
        shadowOf(release).receiveResult(chooseCover, 400, shadowOf(cover).getResultIntent());
        // ButterKnife takes one click a frame: let the frame pass, or the next click is lost
        waitFor(() -> true, 0);
    }

    @Test
    public void aPlaceIsSearchedInTheCityAndChosen() throws Exception {
        AppStart.logIn("13800000001", "123456");
        ReleaseActivity release = releaseScreen(video);
        // Tapping the place row opens the location search for a result.
        release.findViewById(R.id.locationLl).performClick();
        Intent choosePlace = shadowOf(release).peekNextStartedActivityForResult().intent;
        SearchLocationActivity search = Publishing.next(release, SearchLocationActivity.class);
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // the header, then the places within 5 km, nearest first
        assertTrue(waitFor(() -> list.getChildCount() > 2, 10000));
        // Row 0 is the city header; row 1 is the nearest place.
        assertEquals("深圳市", ((TextView) list.getChildAt(0).findViewById(R.id.address_name_tv)).getText().toString());
        assertEquals("科技园", ((TextView) list.getChildAt(1).findViewById(R.id.address_name_tv)).getText().toString());

        ((EditText) search.findViewById(R.id.search_content_et)).setText("公园");
        // Typing starts a search within the city. The test waits until row 1, the first hit after
        // the header, names the park.
        assertTrue(waitFor(() -> "深圳湾公园".equals(((TextView) list.getChildAt(1).findViewById(R.id.address_name_tv)).getText().toString()), 10000));
        // Tapping a hit sets result 400 with the PoiInfo under "bean" and ends the search screen.
        list.getChildAt(1).performClick();
        assertEquals(400, shadowOf(search).getResultCode());
        PoiInfo place = shadowOf(search).getResultIntent().getParcelableExtra("bean");
        // The returned name is the city and the place joined by a middle dot, with no space.
        assertEquals("深圳市·深圳湾公园", place.getName());
        shadowOf(release).receiveResult(choosePlace, 400, shadowOf(search).getResultIntent());
        assertEquals("深圳市·深圳湾公园", ((TextView) release.findViewById(R.id.locationTv)).getText().toString());
    }

    @Test
    public void aTopicTappedWithTheCaretMovedBeforeTheHashChangesNothing() throws Exception {
        AppStart.logIn("13800000001", "123456");
        ReleaseActivity release = releaseScreen(video);
        EditText description = release.findViewById(R.id.editTv);
        // With the caret at the end, right after "#夜", the screen offers matching topics.
        description.setText("周末 #夜");
        description.setSelection(description.length());
        RecyclerView topics = release.findViewById(R.id.rvVideoTopic);
        assertTrue(waitFor(() -> topics.getVisibility() == View.VISIBLE && topics.getChildCount() == 1, 10000));
        // Moves the caret to index 1, inside "周末" and before the hash, so the tapped topic has no
        // partial tag at the caret to replace.
        description.setSelection(1);
        topics.getChildAt(0).performClick();
        // The text stays as it was, and the suggestion list is hidden anyway.
        assertEquals("周末 #夜", description.getText().toString());
        assertEquals(View.GONE, topics.getVisibility());
    }

    @Test
    public void anOwnVideoIsEditedWithASuggestedTopic() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // as the owner's edit button opens it (ReleaseActivity.Launcher.startFromFragment)
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class).putExtra("videoid", "4").putExtra("MP4_PATH", "");
        // Built straight from the intent: videoid "4" puts the screen in edit mode, and MP4_PATH
        // is empty because no new file is uploaded.
        ReleaseActivity release = Robolectric.buildActivity(ReleaseActivity.class, edit).setup().get();
        EditText description = release.findViewById(R.id.editTv);
        // The existing description and class are fetched from the server, so the test waits for
        // the text to arrive.
        assertTrue(waitFor(() -> "城市夜景".equals(description.getText().toString()), 10000));
        assertEquals("旅行", ((TextView) release.findViewById(R.id.classTv)).getText().toString());

        description.setText("城市夜景 #夜");
        description.setSelection(description.length());
        RecyclerView topics = release.findViewById(R.id.rvVideoTopic);
        assertTrue(waitFor(() -> topics.getVisibility() == View.VISIBLE && topics.getChildCount() == 1, 10000));
        assertEquals("#夜景", ((TextView) topics.getChildAt(0)).getText().toString());
        topics.getChildAt(0).performClick();
        // The tap replaces the partial tag before the caret with the full topic and adds a space:
        // "城市夜景 #夜" becomes "城市夜景 #夜景 ".
        assertEquals("城市夜景 #夜景 ", description.getText().toString());

        release.findViewById(R.id.release_tv).performClick();
        assertTrue(waitFor(release::isFinishing, 10000));
        // An edit ends with a different toast from a new upload.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject data = new JsonObject();
        data.addProperty("id", "4");
        // Portal Video 1005 with the id reads the stored video back, to confirm what the edit
        // saved.
        JsonObject info = Publishing.portal("Video", "1005", data).getAsJsonObject("data").getAsJsonObject("info");
        assertEquals("城市夜景 #夜景 ", info.get("desc").getAsString());
        assertEquals("夜景", info.getAsJsonArray("talks").get(0).getAsString());
        assertEquals(11, info.get("typeId").getAsInt());
    }
}
