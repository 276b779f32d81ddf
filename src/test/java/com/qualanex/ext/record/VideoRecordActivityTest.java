/*
 * Covers the recorder: reaching it from the main screen's add button and the first option of its
 * popup menu, recording by holding the record button, and how the next and music controls depend
 * on whether a section is kept. recordSection and openRecorder are public helpers, and
 * VideoEditActivityTest reuses recordSection to get a recorded file. Each test starts the server
 * and grants storage, camera and audio permissions before any recorder is built.
 */
package com.qualanex.ext.record;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.logIn;
import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.release.SelectMusicActivity;
import com.qualanex.ext.video.record.VideoEditActivity;
import com.qualanex.ext.video.record.VideoRecordActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * From "+" and the release menu's first option to the recorder; sections are recorded while the
 * button is held, and "next" joins them and hands the file to the edit screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoRecordActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        // The permissions are granted on the application before any activity is built, so the
        // recorder finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Holds the record button for a little over the two seconds "next" asks for. */
    public static void recordSection(VideoRecordActivity recorder) throws Exception {
        View button = recorder.findViewById(R.id.record_iv);
        long now = SystemClock.uptimeMillis();
        // One ACTION_DOWN and one ACTION_UP at the same point press and release the button, and
        // the recording spans the time between them.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The condition is never true, so waitFor runs out its full 2100 ms, which keeps the
        // button held past the two-second minimum.
        waitFor(() -> false, 2100);
        now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> true, 0);
    }

    /** The recorder as the release menu opens it. */
    public static VideoRecordActivity openRecorder(Activity from) {
        // getNextStartedActivity removes the intent from the queue, so a second call would see the
        // next intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(VideoRecordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoRecordActivity.class, intent).setup().get();
    }

    @Test
    public void optionOneOpensTheRecorderAndNextHandsOnTheRecordedFile() throws Exception {
        logIn("13800000001", "123456");
        MainActivity main = launch(MainActivity.class);
        // Each call pops one started intent. The empty loop keeps popping until the queue is
        // empty, so the later peek can only see what the menu option starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops what start-up opened
        }
        main.findViewById(R.id.add_more_iv).performClick();
        // The add button's menu is a PopupWindow taken from the application's shadow, and the test
        // waits up to ten seconds for it.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null, 10000));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.test1).performClick();
        // peek leaves the intent queued so openRecorder can pop and check it.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        VideoRecordActivity recorder = openRecorder(main);

        recordSection(recorder);
        recorder.findViewById(R.id.record_next_tv).performClick();
        Intent edit = shadowOf(recorder).getNextStartedActivity();
        assertEquals(VideoEditActivity.class.getName(), edit.getComponent().getClassName());
        // The edit intent's MP4_PATH names the joined file, and its text must begin with a section
        // line.
        String recorded = new String(Files.readAllBytes(new File(edit.getStringExtra("MP4_PATH")).toPath()), StandardCharsets.UTF_8);
        assertTrue(recorded, recorded.startsWith("section "));
    }

    @Test
    public void musicIsRefusedWhileASectionIsKeptAndAllowedOnceItIsDeleted() throws Exception {
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        // Next stays disabled until a section has been recorded.
        assertFalse(recorder.findViewById(R.id.record_next_tv).isEnabled());
        recordSection(recorder);
        assertTrue(recorder.findViewById(R.id.record_next_tv).isEnabled());

        recorder.findViewById(R.id.musicNameTv).performClick();
        // While a section is kept, the music control only shows this toast and starts no activity.
        assertEquals("需要删除已经录制的视频,才能选择音乐录制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).getNextStartedActivity());

        recorder.findViewById(R.id.video_delete_back_tv).performClick();
        // The delete control asks first. Its confirm button comes from the tools library's dialog
        // layout, so that library's R is used.
        ShadowDialog.getLatestDialog().findViewById(com.qualanex.toolslibrary.R.id.widget_dialog_confirm).performClick();
        waitFor(() -> true, 0);
        // Once the only section is deleted, the delete control is gone and next is disabled again.
        // A music tap now opens SelectMusicActivity.
        assertEquals(View.GONE, recorder.findViewById(R.id.video_delete_back_tv).getVisibility());
        assertFalse(recorder.findViewById(R.id.record_next_tv).isEnabled());
        recorder.findViewById(R.id.musicNameTv).performClick();
        assertEquals(SelectMusicActivity.class.getName(), shadowOf(recorder).getNextStartedActivity().getComponent().getClassName());
    }
}
