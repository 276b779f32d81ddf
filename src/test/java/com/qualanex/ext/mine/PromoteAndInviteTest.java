/*
 * Drives the Mine tab against a local server started before each test, logging in with the same
 * account in both tests. The first test opens the promotion material screen and waits for its two
 * items and its code. It then taps the first item's row and checks that the image browser gets
 * that item's two image paths as absolute URLs under the base URL. The second test opens the
 * invite card and decodes its QR bitmap back into the registration link carrying the shown code.
 * It then saves the poster and looks for the written file.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.mine.MineScreens.click;
import static com.qualanex.ext.mine.MineScreens.openMineTab;
import static com.qualanex.ext.mine.MineScreens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.PromoteMaterialBean;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.mine.PromoteMaterialFragment;
import com.qualanex.ext.ui.user.InviteActivity;
import com.qualanex.toolslibrary.base.ContainerActivity;
import com.qualanex.toolslibrary.library.picture.ImageBrowserActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Promotion material and the invite card with its QR poster.
 */
@RunWith(RobolectricTestRunner.class)
public class PromoteAndInviteTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void promotionMaterialListsAndOpensItsImages() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.tuiguangscLl);
        ContainerActivity container = started(main, ContainerActivity.class);
        PromoteMaterialFragment fragment = (PromoteMaterialFragment)
                container.getSupportFragmentManager().findFragmentById(R.id.base_container);
        // Both the list and the code label fill in from the server, so the test polls for up to
        // 10000 ms for two items and the code text together before reading either.
        assertTrue(waitFor(() -> fragment.list.size() == 2 && fragment.getView().findViewById(R.id.code_tv) != null
                && "7k2m".equals(((TextView) fragment.getView().findViewById(R.id.code_tv)).getText().toString()), 10000));
        PromoteMaterialBean first = fragment.list.get(0);
        assertEquals("海报：夏日出游", first.getTitle());

        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        RecyclerView.ViewHolder row = null;
        // Only children that the RecyclerView has laid out are searched; the row whose title label
        // matches the first item's title becomes the one to tap.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.promote_name_iv);
            if (title != null && first.getTitle().equals(title.getText().toString())) {
                row = list.getChildViewHolder(list.getChildAt(i));
            }
        }
        click(row.itemView);
        Intent browser = shadowOf(container).getNextStartedActivity();
        assertEquals(ImageBrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The expected URLs are built from the same system property that holds the app's base URL,
        // so the check holds whatever port the server runs on.
        String base = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        assertArrayEquals(new String[]{base + "images/cover1.png", base + "images/cover4.png"},
                browser.getStringArrayExtra("urls"));
    }

    @Test
    public void inviteCardShowsTheCodeAndSavesItsQrPoster() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        click(main, R.id.tuiguangLl);
        InviteActivity invite = started(main, InviteActivity.class);
        TextView code = invite.findViewById(R.id.incodeTv);
        ImageView qr = invite.findViewById(R.id.qrcodeIv);
        // The card is ready when the code label reads 1 and the QR view has a drawable; the
        // decoded link below must carry that same code.
        assertTrue(waitFor(() -> "1".equals(code.getText().toString()) && qr.getDrawable() != null, 10000));

        Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        // The bitmap is copied into one ARGB int per pixel with a stride equal to its width, the
        // layout RGBLuminanceSource takes. HybridBinarizer then turns it black and white for
        // QRCodeReader.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "register?inviteCode=1", link);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
        // The folder is made first because listFiles returns null for a directory that does not
        // exist, and the count below would then fail on null rather than on the save.
        pictures.mkdirs();
        click(invite, R.id.saveTv);
        // The filter is case-sensitive, so only names ending in upper-case .JPEG are counted;
        // exactly one non-empty file must appear.
        File[] saved = pictures.listFiles((dir, name) -> name.endsWith(".JPEG"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }
}
