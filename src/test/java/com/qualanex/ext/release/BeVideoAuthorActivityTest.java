/*
 * Walks a logged-in user who is not yet an author through the author application. The add button
 * shows a confirm dialog, and confirming opens the application screen. Its video comes from the
 * media picker, which is fed by Publishing.deviceWithVideo, and a submit changes the stored author
 * state. A second tap on the add button then brings up the popup menu. The session is cleared
 * before each test so no earlier login or author state carries over.
 */
package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.BeVideoAuthorActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.video.record.MediaSelectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A user who is no author yet taps "+", agrees in the dialog, picks a video, which is uploaded,
 * and applies; the stand-in approves at once, so the next "+" opens the release menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BeVideoAuthorActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void anApplicationWithAVideoMakesTheUserAnAuthor() throws Exception {
        Publishing.deviceWithVideo();
        AppStart.logIn("13800000002", "654321");
        MainActivity main = AppStart.launch(MainActivity.class);
        main.findViewById(R.id.add_more_iv).performClick();
        // An earlier dialog may already be the latest one, so the wait also requires the confirm
        // button to be in its decor view.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.confirm_tv) != null, 10000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(R.id.confirm_tv).performClick();

        BeVideoAuthorActivity apply = Publishing.next(main, BeVideoAuthorActivity.class);
        assertTrue(waitFor(() -> "100个大饼".equals(((TextView) apply.findViewById(R.id.cost_tv)).getText().toString()), 10000));
        apply.findViewById(R.id.submit_tv).performClick();
        // Submitting with no self-introduction is refused with a toast.
        assertEquals("请输入自我介绍", ShadowToast.getTextOfLatestToast());

        apply.findViewById(R.id.add_video_iv).performClick();
        // peek keeps the request queued for Publishing.next. The intent is kept so the picker's
        // result can be delivered back to it.
        Intent pick = shadowOf(apply).peekNextStartedActivityForResult().intent;
        MediaSelectActivity select = Publishing.next(apply, MediaSelectActivity.class);
        RecyclerView grid = select.findViewById(R.id.media_recycleView);
        // The grid has one item because deviceWithVideo puts exactly one video in the media store.
        assertTrue(waitFor(() -> grid.getChildCount() == 1, 10000));
        grid.getChildAt(0).performClick();
        select.onClickNext(null);
        assertEquals(400, shadowOf(select).getResultCode());
        // Robolectric does not pass results between activities by itself, so the picker's code and
        // data are handed to the application screen by hand.
        shadowOf(apply).receiveResult(pick, 400, shadowOf(select).getResultIntent());

        ((EditText) apply.findViewById(R.id.content_et)).setText("我是阿木，喜欢拍篮球");
        // the upload's dialog closes once the video is up
        assertTrue(waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 15000));
        apply.findViewById(R.id.submit_tv).performClick();
        // The stored author state becomes "2" once the submit is accepted, and the screen then
        // closes.
        assertTrue(waitFor(() -> "2".equals(AppPrefs.getAuthorState()), 10000));
        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertTrue(apply.isFinishing());

        main.findViewById(R.id.add_more_iv).performClick();
        // The next tap on the add button turns the stored state to "1", and a popup window is
        // shown.
        assertTrue(waitFor(() -> "1".equals(AppPrefs.getAuthorState()), 10000));
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
