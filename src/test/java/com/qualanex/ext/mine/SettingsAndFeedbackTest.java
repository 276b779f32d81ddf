/*
 * Reaches Settings through the Mine tab as a logged-in user and checks its rows, the shown
 * version, the cache size and clearing it. Feedback is then checked twice. An empty form is
 * refused with nothing uploaded. A filled form with one gallery picture is uploaded and sent, and
 * the stored key must then fetch non-empty bytes from the server. The form's private list of
 * uploaded keys is read by reflection to see what it sent.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.mine.MineScreens.click;
import static com.qualanex.ext.mine.MineScreens.fetch;
import static com.qualanex.ext.mine.MineScreens.openMineTab;
import static com.qualanex.ext.mine.MineScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.mine.AboutUsActivity;
import com.qualanex.ext.ui.mine.AccountManageActivity;
import com.qualanex.ext.ui.mine.FeedbackActivity;
import com.qualanex.ext.ui.mine.SettingActivity;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The settings screen and feedback.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndFeedbackTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    /**
     * Shared by all three tests: logs in through the Mine tab and taps the settings icon,
     * returning the SettingActivity that tap started.
     */
    private static SettingActivity openSettings() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.set_iv);
        return started(main, SettingActivity.class);
    }

    @Test
    public void rowsVersionAndClearingTheCache() throws Exception {
        // A 4096-byte file is written to the cache folder before Settings opens, so the size shown
        // on opening includes it.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.bin");
        Files.write(cached.toPath(), new byte[4096]);
        SettingActivity settings = openSettings();
        assertEquals("V1.0.0", ((TextView) settings.findViewById(R.id.version_tv)).getText().toString());
        TextView cache = settings.findViewById(R.id.cache_tv);
        // The test expects 4096 bytes to read as 4.00KB, that is 4096 / 1024 shown with two
        // decimals.
        assertEquals("4.00KB", cache.getText().toString());

        click(settings, R.id.set1_ll);
        // These two rows are checked only by the next started intent; About is built as well
        // because its version label is read.
        assertEquals(AccountManageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.set5_ll);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.set6_ll);
        AboutUsActivity about = started(settings, AboutUsActivity.class);
        assertTrue(((TextView) about.findViewById(R.id.about_version_tv)).getText().toString().contains("1.0.0"));

        click(settings, R.id.set7_ll);
        // Clearing asks first. The confirm button of the latest dialog starts it, and the toast is
        // polled for up to 10000 ms before the file and the label are checked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.widget_dialog_confirm));
        assertTrue(waitFor(() -> "已清除缓存".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertFalse(cached.exists());
        assertEquals("0B", cache.getText().toString());
    }

    @Test
    public void emptyFeedbackIsRefusedAndNothingIsSent() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.set5_ll);
        FeedbackActivity feedback = started(settings, FeedbackActivity.class);
        // The top-right button submits; with the name empty the form shows the name prompt, stays
        // open and records no uploads.
        click(feedback, R.id.top_right);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        assertTrue(uploaded(feedback).isEmpty());
    }

    @Test
    public void feedbackWithAPictureIsUploadedAndSent() throws Exception {
        SettingActivity settings = openSettings();
        click(settings, R.id.set5_ll);
        FeedbackActivity feedback = started(settings, FeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.input_name_et)).setText("张三");
        ((EditText) feedback.findViewById(R.id.input_phone_et)).setText("13800000001");
        ((EditText) feedback.findViewById(R.id.input_id_number_et)).setText("440300199001011234");
        click(feedback, R.id.problem2_fl);
        ((EditText) feedback.findViewById(R.id.description_et)).setText("视频加载很慢");

        // Permissions are granted before the picture slot is tapped, and the tap must start a
        // GET_CONTENT request for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(feedback.findViewById(R.id.uploadImageLayout).findViewById(R.id.icon));
        ShadowActivity.IntentForResult gallery = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "slow.png");
        Files.copy(AppStart.SEED_DIR.resolve("files/images/cover2.png"), picture.toPath());
        // The gallery reply is a file Uri pointing to a copy of a seed image in the app's files
        // folder, delivered to the request the tap started.
        shadowOf(feedback).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The condition is never true, so this only waits out the full 500 ms.
        waitFor(() -> false, 500);

        click(feedback, R.id.top_right);
        // Upload and sending together get up to 15000 ms; the form finishing is the sign the test
        // waits for.
        assertTrue(waitFor(feedback::isFinishing, 15000));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        List<String> keys = uploaded(feedback);
        assertEquals(1, keys.size());
        assertTrue(keys.get(0).startsWith("upload/"));
        // The key is a path under the base URL, so fetching base plus key must return the uploaded
        // bytes.
        assertTrue(fetch(System.getProperty(ApiClient.BASE_URL_PROPERTY) + keys.get(0)).length > 0);
    }

    /** The keys of the pictures that the form uploaded and sent. */
    @SuppressWarnings("unchecked")
    private static List<String> uploaded(FeedbackActivity feedback) throws Exception {
        // uploadedUrls is a private field of FeedbackActivity, so it is reached by reflection and
        // cast unchecked to a list of strings.
        Field field = FeedbackActivity.class.getDeclaredField("uploadedUrls");
        field.setAccessible(true);
        return (List<String>) field.get(feedback);
    }
}
