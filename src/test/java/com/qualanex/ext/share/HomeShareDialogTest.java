/*
 * Exercises the feed's share sheet (HomeShareDialog) and the QR card (HomeCodeDialog) it opens.
 * @Before starts the server and grants storage permissions. openShareSheet launches the main
 * screen, taps the share button of the page whose title is visible, and finds the sheet among
 * fragments, searching child managers too. One test taps the third top item, then checks the
 * external activity started, the downloaded copy and the share count. The other opens the card
 * from the bottom grid, decodes its QR bitmap with ZXing and saves it.
 */
package com.qualanex.ext.share;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.HomeCodeDialog;
import com.qualanex.ext.ui.home.HomeShareDialog;
import com.qualanex.toolslibrary.utils.Md5Utils;
import com.qualanex.toolslibrary.utils.StorageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheet and the QR card, from the share button of the feed's first video.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShareDialogTest {

    private MainActivity main;

    @Before
    public void openFeed() throws Exception {
        AppStart.startServer();
        // The download and the PNG save both write to shared storage, so both storage permissions
        // are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the share button of the video on screen and returns the sheet it opens. */
    private HomeShareDialog openShareSheet() throws Exception {
        // The main screen is launched here rather than in @Before so that a test can log in first.
        main = AppStart.launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        assertTrue(waitFor(() -> shownView(screen, R.id.share_ll) != null, 30000));
        shownView(screen, R.id.share_ll).performClick();
        // The sheet may sit inside another fragment, which is why find also searches child
        // fragment managers.
        assertTrue(waitFor(() -> find(main.getSupportFragmentManager(), HomeShareDialog.class) != null, 5000));
        return find(main.getSupportFragmentManager(), HomeShareDialog.class);
    }

    @Test
    public void weChatFriendGetsTheDownloadedVideoAndTheShareIsCounted() throws Exception {
        HomeShareDialog sheet = openShareSheet();
        ViewGroup targets = sheet.getView().findViewById(R.id.home_top_share_grid_view);
        // Position 2 is the third item of the first grid row.
        assertEquals("微信好友", ((TextView) item(targets, 2).findViewById(R.id.home_share_tv)).getText().toString());
        item(targets, 2).performClick();
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.LauncherUI", started.getComponent().getClassName());
        // the watermarked copy of the served file stays for the next share
        String url = System.getProperty(ApiClient.BASE_URL_PROPERTY) + "video/4.mp4";
        // The downloaded copy is named by the MD5 of the full video URL plus ".mp4".
        File copy = new File(StorageUtils.DOWNLOAD_PATH, Md5Utils.md5(url) + ".mp4");
        assertArrayEquals(Files.readAllBytes(AppStart.SEED_DIR.resolve("files/video/4.mp4")), Files.readAllBytes(copy.toPath()));
        View screen = main.getWindow().getDecorView();
        TextView count = (TextView) shownView(screen, R.id.home_share_tv);
        // The count beside the share button on the visible page updates asynchronously to 1.
        assertTrue(waitFor(() -> "1".equals(count.getText().toString()), 10000));
    }

    @Test
    public void qrCardShowsTheVideoAndItsCodeAndSavesAsPng() throws Exception {
        AppStart.logIn("13800000001", "123456");
        HomeShareDialog sheet = openShareSheet();
        ViewGroup bottom = sheet.getView().findViewById(R.id.home_bottom_share_grid_view);
        item(bottom, 1).performClick();
        assertTrue(waitFor(() -> find(main.getSupportFragmentManager(), HomeCodeDialog.class) != null, 5000));
        View card = find(main.getSupportFragmentManager(), HomeCodeDialog.class).getView();
        assertEquals("@小鹿", ((TextView) card.findViewById(R.id.videoNameTv)).getText().toString());
        // The description line is the topic tag, two spaces, then the video's text.
        assertEquals("#夜景  城市夜景", ((TextView) card.findViewById(R.id.videoDesTv)).getText().toString());
        Bitmap code = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.imageCodeIv)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        // Copies the bitmap's ARGB pixels into ZXing's luminance source. decode throws if no QR
        // code is found, failing the test.
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The decoded text is the failure message, so a mismatch shows what the code held.
        assertTrue(text, text.endsWith("/video/4.mp4?videoId=4&uid=1"));

        card.findViewById(R.id.saveTv).performClick();
        // The saved file is named by the MD5 of "video" plus the video id, with ".png", under
        // StorageUtils.saveDir.
        File saved = new File(StorageUtils.saveDir, Md5Utils.md5("video4") + ".png");
        assertEquals("已保存到" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertTrue(saved.length() > 0);
    }

    /** The item at a position of a five-column share grid. */
    static View item(ViewGroup grid, int position) {
        // Each child of the grid is a row of five. For example, position 7 is row 7 / 5 = 1,
        // column 7 % 5 = 2.
        return ((ViewGroup) grid.getChildAt(position / 5)).getChildAt(position % 5);
    }

    /** The share button on the page whose title is on screen. */
    static View shownView(View root, int id) {
        // Keeps the last visible title view, then climbs its parents until one contains the id.
        // With no visible title or no such ancestor it returns null, which keeps the callers'
        // waitFor polling.
        View page = null;
        for (TextView text : AppStart.visibleTextViews(root)) {
            if (text.getId() == R.id.home_title_tv) page = text;
        }
        while (page != null && page.findViewById(id) == null) {
            page = (View) page.getParent();
        }
        return page == null ? null : page.findViewById(id);
    }

    /**
     * Depth-first over the manager's fragments and their child managers; returns the first
     * fragment of the type, or null if none exists.
     */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }
}
