/*
 * Takes a recorded section from the recorder into the edit screen, adds a caption sticker and
 * renames it through its dialog, adds the first GIF, then taps next. It checks both the release
 * intent and the text written to the edit output file. The recording step comes from
 * VideoRecordActivityTest.recordSection. Panel items are found with a search that skips hidden
 * views, because the panels fill in only after a tap.
 */
package com.qualanex.ext.record;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.video.record.MediaPaths;
import com.qualanex.ext.video.record.VideoEditActivity;
import com.qualanex.ext.video.record.VideoRecordActivity;
import com.qualanex.ext.video.record.view.layer.StickerTextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The recorded file on the edit screen; a caption from the text panel, edited, and a GIF sticker go into
 * the saved file, which "next" hands to the release screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Before
    public void startServer() throws Exception {
        // Starts the server the screens talk to before each test.
        AppStart.startServer();
    }

    @Test
    public void stickersAddedBeforeNextAreInTheFileForRelease() throws Exception {
        VideoRecordActivity recorder = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        VideoRecordActivityTest.recordSection(recorder);
        recorder.findViewById(R.id.record_next_tv).performClick();
        // The recorder's next tap starts the editor, and its intent carries the recorded file's
        // path under MP4_PATH, so the editor is built from that same intent.
        Intent opened = shadowOf(recorder).getNextStartedActivity();
        VideoEditActivity editor = Robolectric.buildActivity(VideoEditActivity.class, opened).setup().get();

        editor.findViewById(R.id.edit_text_tv).performClick();
        waitFor(() -> true, 0);
        // The style list is there only after the panel opens, so the test polls for up to five
        // seconds until a shown style item exists. firstStyle is then called again because the
        // earlier result is not kept.
        assertTrue(waitFor(() -> firstStyle(editor) != null, 5000));
        firstStyle(editor).performClick();
        ViewGroup layer = editor.findViewById(R.id.sticker_layer);
        // One tap on a style adds exactly one StickerTextView to the sticker layer, and it is
        // child 0.
        assertEquals(1, layer.getChildCount());
        StickerTextView caption = (StickerTextView) layer.getChildAt(0);
        // a tap on the chosen caption edits its text
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point (5, 5), 50 ms apart and with no move between them, make a
        // plain tap on the caption.
        caption.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        caption.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // The dialog's view is the EditText itself, so the new caption is typed straight into it
        // before the positive button applies it.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText("海边日落");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true, 0);
        assertEquals("海边日落", caption.getText().toString());

        editor.findViewById(R.id.edit_gif_tv).performClick();
        assertTrue(waitFor(() -> firstGif(editor) != null, 5000));
        firstGif(editor).performClick();

        editor.findViewById(R.id.edit_next_tv).performClick();
        Intent release = shadowOf(editor).getNextStartedActivity();
        assertEquals(ReleaseActivity.class.getName(), release.getComponent().getClassName());
        assertEquals(new File(MediaPaths.editVideoPath).getAbsolutePath(), release.getStringExtra("MP4_PATH"));
        // The file's text shows what was saved: it must start with the recorded section, hold the
        // caption line with its 0 ms start and 2000 ms length, and hold the GIF's path under
        // MediaPaths.GIF_DIR. The text is also the failure message, so a mismatch prints it.
        String saved = new String(Files.readAllBytes(new File(MediaPaths.editVideoPath).toPath()), StandardCharsets.UTF_8);
        assertTrue(saved, saved.startsWith("section ") && saved.contains("text 海边日落 from 0 ms for 2000 ms\n")
                && saved.contains("gif " + MediaPaths.GIF_DIR + "test.gif\n"));
    }

    private static View firstStyle(VideoEditActivity editor) {
        // Style items carry the id R.id.TextView inside the edit panels; the result is null until
        // one is shown.
        return find(editor.findViewById(R.id.edit_panels), R.id.TextView);
    }

    private static View firstGif(VideoEditActivity editor) {
        return find(editor.findViewById(R.id.gif_selector_panel), R.id.icon);
    }

    /** The first shown view with this id below root. */
    private static View find(View root, int id) {
        // isShown is false if the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole. The search is depth first, so the first match in child order wins.
        if (!root.isShown()) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
