/*
 * Posts text with two gallery images and a nearby place through ReleaseDynamicActivity, then
 * checks each image on the server byte for byte. The gallery never opens: the test answers the
 * GET_CONTENT request with a ClipData of two file Uris made by image. Because each stored key
 * embeds the upload time, the test brackets the release tap with wall-clock times. It then looks
 * each file up with served, trying every millisecond in that range.
 */
package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.release.ReleaseDynamicActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.widget.UploadImageLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The release menu's third option posts text with images picked from the gallery and a place; each image
 * is stored under a key of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void textWithTwoPickedImagesIsPosted() throws Exception {
        Publishing.deviceWithVideo();
        Uri court = image("court.png", Color.GREEN);
        Uri ball = image("ball.png", Color.RED);
        AppStart.logIn("13800000001", "123456");
        MainActivity main = AppStart.launch(MainActivity.class);
        Publishing.releaseMenu(main).getContentView().findViewById(R.id.test3).performClick();
        ReleaseDynamicActivity post = Publishing.next(main, ReleaseDynamicActivity.class);

        ((EditText) post.findViewById(R.id.editTv)).setText("周末的篮球场");
        UploadImageLayout images = post.findViewById(R.id.gridView);
        // The add icon inside the image layout starts the system picker for a result.
        images.findViewById(R.id.icon).performClick();
        Intent gallery = shadowOf(post).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // A multi-pick answer is delivered as ClipData rather than getData. newRawUri makes the
        // first item with a null label, and addItem appends the second.
        ClipData picked = ClipData.newRawUri(null, court);
        picked.addItem(new ClipData.Item(ball));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, result);
        // Picked images are added asynchronously; the list then holds the two local file paths.
        assertTrue(waitFor(() -> images.getImageList().size() == 2, 10000));

        RecyclerView places = post.findViewById(R.id.locationPoiList);
        assertTrue(waitFor(() -> places.getChildCount() > 0, 10000));
        places.getChildAt(0).performClick();
        assertEquals("深圳市· 科技园", ((TextView) post.findViewById(R.id.locationTv)).getText().toString());

        long before = System.currentTimeMillis();
        post.findViewById(R.id.release_tv).performClick();
        assertTrue(waitFor(post::isFinishing, 15000));
        long after = System.currentTimeMillis();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(400, shadowOf(post).getResultCode());
        // each image's key holds the time of its upload, the post's last step but one, and its place in the list
        for (int i = 0; i < 2; i++) {
            String file = images.getImageList().get(i);
            byte[] stored = null;
            // Tries milliseconds downward from after to before, stopping at the first key the
            // server answers. For example, with before 1000 and after 1003, the keys for image 0
            // are image/1/1003_0.png, then 1002_0.png, and so on. That is at most after-before+1
            // requests per image.
            for (long time = after; stored == null && time >= before; time--) {
                stored = served("image/1/" + time + "_" + i + file.substring(file.lastIndexOf('.')));
            }
            // If no key in the range was found, stored is null and the comparison fails.
            assertArrayEquals(Files.readAllBytes(Paths.get(file)), stored);
        }
    }

    /** The file the server stand-in stored under this key, or null. */
    private static byte[] served(String key) throws Exception {
        // The key is appended to the server base URL that ApiClient reads from the system
        // property.
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty(ApiClient.BASE_URL_PROPERTY) + key).openConnection();
        // Asks for each connection to be closed, since the scan above may send many probes in a
        // row.
        connection.setRequestProperty("Connection", "close");
        // Any status other than 200 returns null, which makes the caller's loop try the next time.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            return null;
        }
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    /** An image of one colour in the device's cache. */
    private static Uri image(String name, int color) throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // A 32 by 32 bitmap filled with one colour; colours differ per image so the two stored
        // files differ. The quality argument has no effect on PNG.
        Bitmap bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(image);
    }
}
