package com.qualanex.ext.release;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.release.ReleaseDynamicActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.widget.UploadImageLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * J39: the release menu's third option posts text with an image picked from the gallery and a place.
 */
@RunWith(RobolectricTestRunner.class)
public class ReleaseDynamicActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void textWithAPickedImageIsPosted() throws Exception {
        Publishing.deviceWithVideo();
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "court.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppStart.logIn("13800000001", "123456");
        MainActivity main = AppStart.launch(MainActivity.class);
        Publishing.releaseMenu(main).getContentView().findViewById(R.id.test3).performClick();
        ReleaseDynamicActivity post = Publishing.next(main, ReleaseDynamicActivity.class);

        ((EditText) post.findViewById(R.id.editTv)).setText("周末的篮球场");
        UploadImageLayout images = post.findViewById(R.id.gridView);
        images.findViewById(R.id.icon).performClick();
        Intent gallery = shadowOf(post).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(post).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(waitFor(() -> images.getImageList().size() == 1, 10000));

        RecyclerView places = post.findViewById(R.id.locationPoiList);
        assertTrue(waitFor(() -> places.getChildCount() > 0, 10000));
        places.getChildAt(0).performClick();
        assertEquals("深圳市· 科技园", ((TextView) post.findViewById(R.id.locationTv)).getText().toString());

        post.findViewById(R.id.release_tv).performClick();
        assertTrue(waitFor(post::isFinishing, 15000));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(400, shadowOf(post).getResultCode());
    }
}
