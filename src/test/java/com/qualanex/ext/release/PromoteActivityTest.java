/*
 * Exercises the paid promotion screen, both for a new video and for an edit of an existing one.
 * promoteScreen prepares a device video, logs in, fills in the release screen's description and
 * opens the promotion screen with its packages loaded. pickTheFirstPackage then waits until the
 * stored prefs say a pay password exists, and payWith opens the password dialog and types into it.
 * Outcomes are checked through toasts, the activity's result and finishing state, and portal calls
 * that Publishing makes to the server.
 */
package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.release.PromoteActivity;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.ui.user.UserCenterActivity;
import com.qualanex.ext.usercenter.UserCenterActivityTest;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.widget.loading.LoadingDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A new video is published with a paid promotion. A wrong pay password is refused; the right one
 * publishes the video with its promotion and takes the price from the user's shells. A custom price that is no
 * number is refused with a toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoteActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        // Clearing the session makes each test log in on its own.
        AppPrefs.clearSession();
    }

    private static void payWith(View submit, String password) throws Exception {
        // The dialog shown before the tap is remembered so the wait can tell the password dialog
        // apart from it.
        Dialog before = ShadowDialog.getLatestDialog();
        submit.performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
        // The password goes into the first EditText found in the new dialog. Nothing is pressed
        // after typing, so callers wait for what the screen does with the entered text.
        EditText field = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        field.setText(password);
    }

    private static EditText find(View view) {
        // The search is depth first in child order and returns null when the tree has no EditText.
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A new video's promotion screen, reached from the release screen, with its packages loaded. */
    private static PromoteActivity promoteScreen() throws Exception {
        String video = Publishing.deviceWithVideo();
        AppStart.logIn("13800000001", "123456");
        ReleaseActivity release = ReleaseActivityTest.releaseScreen(video);
        ((EditText) release.findViewById(R.id.editTv)).setText("海边晨跑");
        // set_push_tv on the release screen opens the promotion screen.
        release.findViewById(R.id.set_push_tv).performClick();
        return withPackagesLoaded(Publishing.next(release, PromoteActivity.class));
    }

    private static PromoteActivity withPackagesLoaded(PromoteActivity promote) throws Exception {
        // The wait polls until the first row exists and holds three items.
        ViewGroup packages = promote.findViewById(R.id.gridView);
        // the two reward packages and the custom entry
        assertTrue(waitFor(() -> packages.getChildCount() > 0 && ((ViewGroup) packages.getChildAt(0)).getChildCount() == 3, 10000));
        return promote;
    }

    /** Picks the first package once the screen knows the user has a pay password; the submit button. */
    private static View pickTheFirstPackage(PromoteActivity promote) throws Exception {
        ((ViewGroup) ((ViewGroup) promote.findViewById(R.id.gridView)).getChildAt(0)).getChildAt(0).performClick();
        // The submit button is returned only after the prefs hold "1" for the pay-password flag.
        assertTrue(waitFor(() -> "1".equals(AppPrefs.getHasPayPsd()), 10000));
        return promote.findViewById(R.id.submitTv);
    }

    @Test
    public void aPromotionIsPaidWithThePayPassword() throws Exception {
        PromoteActivity promote = promoteScreen();
        View submit = pickTheFirstPackage(promote);

        payWith(submit, "000000");
        // A wrong password yields the error toast, and the newest video in the feed still has id
        // 4, so nothing was published. The latest toast text is the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertEquals("4", Publishing.newestVideo().get("id").getAsString());

        payWith(submit, "888888");
        // The accepted password ends the screen with result code 400.
        assertTrue(waitFor(promote::isFinishing, 10000));
        assertEquals(400, shadowOf(promote).getResultCode());
        JsonObject newest = Publishing.newestVideo();
        assertEquals("海边晨跑", newest.get("desc").getAsString());
        // The newest video now has the typed description and isExtension 1, and the user's credit2
        // reads 280 once the price is taken.
        assertEquals(1, newest.get("isExtension").getAsInt());
        assertEquals("280", Publishing.portal("User", "1000", new JsonObject()).getAsJsonObject("data").get("credit2").getAsString());
    }

    @Test
    public void aCustomPromotionWithAPriceOfJustAPointIsRefusedWithAToast() throws Exception {
        PromoteActivity promote = promoteScreen();
        // Child 2 of the first row is the custom entry, which opens its own dialog.
        ViewGroup packages = promote.findViewById(R.id.gridView);
        Dialog before = ShadowDialog.getLatestDialog();
        ((ViewGroup) packages.getChildAt(0)).getChildAt(2).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != before, 5000));
        View custom = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) custom.findViewById(R.id.numberEt)).setText("100");
        ((EditText) custom.findViewById(R.id.moneyEt)).setText(".");
        // A price of a lone point holds no digit, so the release tap is refused with a toast and
        // the dialog stays open for a new value.
        custom.findViewById(R.id.release_tv).performClick();
        assertEquals("贝壳数量必须大于0", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedUploadClosesTheUploadDialog() throws Exception {
        PromoteActivity promote = promoteScreen();
        // the video is emptied on the device meanwhile, so its upload fails
        new java.io.FileOutputStream(promote.file).close();
        // Opening a FileOutputStream without append truncates promote.file to zero bytes, where
        // deviceWithVideo wrote 2048.
        payWith(pickTheFirstPackage(promote), "888888");
        assertTrue(waitFor(() -> "上传失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
        Dialog uploading = ShadowDialog.getLatestDialog();
        // After the failure toast, the latest dialog is the upload's LoadingDialog. It must close,
        // and the screen must stay open.
        assertTrue(uploading instanceof LoadingDialog);
        assertTrue(waitFor(() -> !uploading.isShowing(), 10000));
        assertFalse(promote.isFinishing());
    }

    @Test
    public void aPromotionPickedInTheRowOfAnEditedVideoIsSentWithTheEdit() throws Exception {
        AppStart.logIn("13800000001", "123456");
        // the edit button of the user's own video, on their page
        UserCenterActivity page = UserCenterActivityTest.open("1", "小鹿", 2);
        ((RecyclerView) page.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // Child 1 of the user's page list is the video whose detail is opened.
        VideoListDetailActivity detail = Publishing.next(page, VideoListDetailActivity.class);
        // The test waits until delete_ll is shown. Tapping it opens the release screen for this
        // video, whose description loads from the server.
        assertTrue(waitFor(() -> detail.findViewById(R.id.delete_ll) != null && detail.findViewById(R.id.delete_ll).isShown(), 10000));
        detail.findViewById(R.id.delete_ll).performClick();
        ReleaseActivity release = Publishing.next(detail, ReleaseActivity.class);
        EditText description = release.findViewById(R.id.editTv);
        assertTrue(waitFor(() -> description.length() > 0, 10000));

        release.findViewById(R.id.promoteLl).performClick();
        // The request intent is kept so the promotion result can be delivered back by hand.
        Intent request = shadowOf(release).peekNextStartedActivityForResult().intent;
        PromoteActivity promote = withPackagesLoaded(Publishing.next(release, PromoteActivity.class));
        payWith(pickTheFirstPackage(promote), "888888");
        assertTrue(waitFor(promote::isFinishing, 10000));
        // Robolectric does not route the result itself. Feeding it back leaves the release screen
        // open with the clear-promotion icon shown.
        shadowOf(release).receiveResult(request, shadowOf(promote).getResultCode(), shadowOf(promote).getResultIntent());
        assertFalse(release.isFinishing());
        assertEquals(View.VISIBLE, release.findViewById(R.id.clearpromoteIv).getVisibility());

        release.findViewById(R.id.release_tv).performClick();
        assertTrue(waitFor(release::isFinishing, 10000));
        JsonObject id = new JsonObject();
        id.addProperty("id", release.getVideoId());
        // Video operation 1005 for the edited video's id reports isExtension 1 once the release
        // tap has sent the edit.
        assertEquals(1, Publishing.portal("Video", "1005", id).getAsJsonObject("data").getAsJsonObject("info").get("isExtension").getAsInt());
    }
}
