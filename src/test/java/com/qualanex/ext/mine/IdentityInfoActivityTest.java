/*
 * Tests the profile editor and the identity screens reached from the mine tab through the
 * MineScreens helpers. Screens open by clicks: edit builds an editor from the intent the profile
 * screen fired, and returnResult hands the editor's result back by hand. Field edits, the gender
 * choice and the avatar upload are each checked on screen and then by polling the User 1000 read
 * until the server agrees. avatarIsUploadedAndSaved runs the picture dialog with a Picker that
 * does the gallery's or the camera's part and returns what that app would hand back.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.mine.MineScreens.click;
import static com.qualanex.ext.mine.MineScreens.fetch;
import static com.qualanex.ext.mine.MineScreens.openMineTab;
import static com.qualanex.ext.mine.MineScreens.portal;
import static com.qualanex.ext.mine.MineScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.PhotoDialogActivity;
import com.qualanex.ext.ui.mine.IdentityAuthActivity;
import com.qualanex.ext.ui.mine.IdentityInfoActivity;
import com.qualanex.ext.ui.mine.SetMyInfoActivity;
import com.qualanex.ext.ui.mine.SetSignatureActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing the profile (fields through their editors, the avatar through the picture dialog and an
 * upload) and the identity rows.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityInfoActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void editedFieldsAreSavedAndTheHeaderShowsTheNickname() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.edit_info_ll);
        IdentityInfoActivity info = started(main, IdentityInfoActivity.class);
        TextView nickname = info.findViewById(R.id.nickname_tv);
        // The nickname row fills only after the profile loads, hence the wait.
        assertTrue(waitFor(() -> "小鹿".equals(nickname.getText().toString()), 10000));

        click(info, R.id.info4_ll);
        // edit peeks rather than takes the started intent, so returnResult can still take it later
        // when it delivers the result.
        SetMyInfoActivity nicknameEditor = edit(info, SetMyInfoActivity.class, 101);
        // an empty nickname is refused on the spot
        click(nicknameEditor, R.id.top_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The editor stays open after the refusal, so the same instance takes the valid nickname.
        assertFalse(nicknameEditor.isFinishing());
        ((EditText) nicknameEditor.findViewById(R.id.my_info_et)).setText("大鹿");
        click(nicknameEditor, R.id.top_right);
        returnResult(info, nicknameEditor);
        TextView header = main.findViewById(R.id.nameTv);
        // The main screen's header picks up the new nickname without the tab being reopened.
        assertTrue(waitFor(() -> "大鹿".equals(header.getText().toString()), 10000));

        click(info, R.id.info5_ll);
        SetSignatureActivity signatureEditor = edit(info, SetSignatureActivity.class, 102);
        ((EditText) signatureEditor.findViewById(R.id.signature_et)).setText("爱看海");
        click(signatureEditor, R.id.top_right);
        returnResult(info, signatureEditor);

        click(info, R.id.info6_ll);
        click(info, R.id.male_ll);
        click(info, R.id.confirm_gender_tv);
        // Gender is chosen in a picker on the same screen, so there is no editor or result round
        // trip.
        assertEquals("男", ((TextView) info.findViewById(R.id.gender_tv)).getText().toString());

        // Polls the server until all three edits are stored; a failed read is rethrown as an
        // AssertionError, which ends the test instead of being retried.
        assertTrue(waitFor(() -> {
            try {
                JsonObject me = portal("User", "1000");
                // The male option is stored as gender 1.
                return "爱看海".equals(me.get("desc").getAsString()) && me.get("gender").getAsInt() == 1
                        && "大鹿".equals(me.get("nickname").getAsString());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 10000));
    }

    @Test
    public void femaleChosenIsStillFemaleWhenTheProfileOpensAgain() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.edit_info_ll);
        IdentityInfoActivity info = started(main, IdentityInfoActivity.class);
        // Chooses male and then female, waiting for the server each time, so the last stored
        // choice is female.
        for (int choice : new int[]{R.id.male_ll, R.id.female_ll}) {
            click(info, R.id.info6_ll);
            click(info, choice);
            click(info, R.id.confirm_gender_tv);
            // the server has the choice once it turns from or to male
            boolean male = choice == R.id.male_ll;
            assertTrue(waitFor(() -> {
                try {
                    // Only 1 against anything else is checked, so any stored value other than 1
                    // counts as not male.
                    return (portal("User", "1000").get("gender").getAsInt() == 1) == male;
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 10000));
        }
        click(main, R.id.edit_info_ll);
        TextView gender = started(main, IdentityInfoActivity.class).findViewById(R.id.gender_tv);
        // The label is empty until the profile loads into the newly started screen, so the test
        // waits for any text before it compares.
        assertTrue(waitFor(() -> !"".equals(gender.getText().toString()), 10000));
        assertEquals("女", gender.getText().toString());
    }

    @Test
    public void avatarFromTheGalleryIsUploadedAndSaved() throws Exception {
        avatarIsUploadedAndSaved(R.id.open_gallery_tv, false, request -> {
            // the gallery hands back a picture on the device
            assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
            // The picture is copied into the app's files directory and returned as a file Uri in
            // the result Intent's data.
            File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sea.png");
            Files.copy(AppStart.SEED_DIR.resolve("files/images/cover1.png"), picture.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new Intent().setData(Uri.fromFile(picture));
        });
    }

    @Test
    public void avatarFromTheCameraIsUploadedAndSaved() throws Exception {
        avatarFromTheCamera(false);
    }

    @Test
    public void aPhotoTakenWhileTheDialogWasRebuiltIsUploaded() throws Exception {
        // the system rebuilds the dialog while the camera app is in front
        avatarFromTheCamera(true);
    }

    private static void avatarFromTheCamera(boolean rebuilt) throws Exception {
        MineScreens.keepExternalStorage(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile());
        // a camera app on the device writes the photo where the app asks
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        // Registering this ResolveInfo lets an ACTION_IMAGE_CAPTURE intent resolve to an activity
        // on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        avatarIsUploadedAndSaved(R.id.take_photo_tv, rebuilt, request -> {
            // The dialog names the output through EXTRA_OUTPUT, and the photo is written there.
            // For example, a Uri path /external/a.jpg maps to a.jpg directly under the external
            // storage directory.
            Uri photo = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            // the provider's root "external" is the external storage
            Files.copy(AppStart.SEED_DIR.resolve("files/images/cover1.png"),
                    new File(Environment.getExternalStorageDirectory(), photo.getPath().substring("/external".length())).toPath());
            // A null data Intent is returned, so the dialog has to rely on the output Uri it chose
            // itself.
            return null;
        });
    }

    @Test
    public void withNoCameraAppTakingAPhotoLeavesTheDialogOpen() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.edit_info_ll);
        IdentityInfoActivity info = started(main, IdentityInfoActivity.class);
        click(info, R.id.info1_ll);
        PhotoDialogActivity dialog = started(info, PhotoDialogActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // an intent that no app on the device handles can't be started
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(dialog, R.id.take_photo_tv);
        // Nothing is recorded as started, and the dialog does not finish.
        assertNull(shadowOf(dialog).getNextStartedActivity());
        assertFalse(dialog.isFinishing());
    }

    /** The picture dialog from the avatar row, its option tapped, and what the picker or camera hands back. */
    private static void avatarIsUploadedAndSaved(int option, boolean rebuilt, Picker picker) throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.edit_info_ll);
        IdentityInfoActivity info = started(main, IdentityInfoActivity.class);
        click(info, R.id.info1_ll);
        // The avatar row starts the picture dialog for a result with request code 1001, and the
        // dialog is built from that same intent.
        ShadowActivity.IntentForResult choose = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(1001, choose.requestCode);
        ActivityController<PhotoDialogActivity> controller = Robolectric.buildActivity(PhotoDialogActivity.class, choose.intent).setup();
        PhotoDialogActivity dialog = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dialog, option);

        ShadowActivity.IntentForResult request = shadowOf(dialog).getNextStartedActivityForResult();
        // The picker does its work before any recreation, so in the rebuilt case the result
        // reaches a new dialog instance that did not start the request.
        Intent picked = picker.pick(request.intent);
        if (rebuilt) {
            dialog = controller.recreate().get();
        }
        // The result is delivered by hand with RESULT_OK and the picker's Intent, which is null
        // for the camera.
        shadowOf(dialog).callOnActivityResult(request.requestCode, Activity.RESULT_OK, picked);
        PhotoDialogActivity shown = dialog;
        assertTrue(waitFor(shown::isFinishing, 10000));
        // Passes the dialog's result code and data back to the profile screen under the original
        // request intent.
        shadowOf(info).receiveResult(choose.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        String base = System.getProperty(com.qualanex.ext.api.ApiClient.BASE_URL_PROPERTY);
        assertTrue(waitFor(() -> {
            try {
                // The stored avatar has to sit under the API base's image/1/ path.
                return portal("User", "1000").get("avatar").getAsString().startsWith(base + "image/1/");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, 15000));
        // Fetching the stored URL must return bytes, so the file exists on the server and not only
        // its link.
        assertTrue(fetch(portal("User", "1000").get("avatar").getAsString()).length > 0);
    }

    /**
     * Does the part of the app the dialog starts: given the request Intent, it returns the data
     * Intent that app would send back, or null.
     */
    private interface Picker {
        Intent pick(Intent request) throws Exception;
    }

    @Test
    public void identityRowsOnlyTheSecondAnswers() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.identity_auth_ll);
        IdentityAuthActivity auth = started(main, IdentityAuthActivity.class);
        // Toasts are counted before the taps so that the first and third rows can be shown to
        // raise none.
        int toasts = ShadowToast.shownToastCount();
        click(auth, R.id.identity_auth1_ll);
        click(auth, R.id.identity_auth3_ll);
        assertEquals(toasts, ShadowToast.shownToastCount());
        click(auth, R.id.identity_auth2_ll);
        assertEquals("功能开发中", ShadowToast.getTextOfLatestToast());
        // The second row answers only with a toast and starts no activity.
        assertNull(shadowOf(auth).peekNextStartedActivity());
    }

    /** The editor that the screen opened for this request code. */
    private static <T extends Activity> T edit(Activity from, Class<T> type, int requestCode) {
        // Peeks so the started intent stays queued for returnResult, which later takes it with
        // getNextStartedActivityForResult.
        ShadowActivity.IntentForResult editor = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(type.getName(), editor.intent.getComponent().getClassName());
        assertEquals(requestCode, editor.requestCode);
        // Builds and sets up the editor from the exact intent the screen fired, so it gets the
        // extras the screen sent.
        return Robolectric.buildActivity(type, editor.intent).setup().get();
    }

    /** Hands the editor's result back to the screen that opened it, as Android does on its finish. */
    private static void returnResult(Activity to, Activity editor) {
        // The editor must have called finish after saving; its result code and Intent are read
        // only after that.
        assertTrue(editor.isFinishing());
        // Takes the queued request that edit left in place.
        ShadowActivity.IntentForResult request = shadowOf(to).getNextStartedActivityForResult();
        shadowOf(to).receiveResult(request.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }
}
