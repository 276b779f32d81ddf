package com.qualanex.ext.chat;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.user.ConversationActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.widget.ConfirmDialog2;

import java.io.File;
import java.io.FileOutputStream;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A picture message's preview: a long press reads a QR code in it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatImagePreviewActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** A PNG of the text as a QR code, or a blank one for null. */
    private static Uri picture(String text) throws Exception {
        // The bitmap and the size requested from QRCodeWriter are both 240×240, so each matrix
        // entry maps to exactly one pixel.
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            for (int x = 0; x < 240; x++) {
                for (int y = 0; y < 240; y++) {
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        }
        File file = File.createTempFile("picture", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Opens the preview, long-presses the picture and picks "识别二维码". */
    private static ChatImagePreviewActivity readQrCode(Intent intent) {
        ChatImagePreviewActivity activity = Robolectric.buildActivity(ChatImagePreviewActivity.class, intent).setup().get();
        ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).performLongClick();
        ListView options = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Position 1 is the second option in the list. No item view is passed.
        options.performItemClick(null, 1, 1);
        return activity;
    }

    @Test
    public void groupQrCodeInAPictureMessageJoinsTheGroupAndOpensItsChat() throws Exception {
        // User 2 sends the QR picture to user 1 over IM. User 1 then logs in, so the message is
        // found in user 1's private chat with user 2.
        ConversationActivityTest.logIn("13800000002", "654321");
        Uri qr = picture("groupId:2");
        RongIM.getInstance().sendMessage(Message.obtain("1", Conversation.ConversationType.PRIVATE,
                ImageMessage.obtain(qr, qr)), null, null, null);
        ConversationActivityTest.logIn("13800000001", "123456");
        ConversationActivity chat = ConversationActivityTest.open("private?targetId=2").get();
        ListView messages = chat.findViewById(android.R.id.list);
        // Clicking the only message, the picture, asks to open the preview. resolveActivity checks
        // where that intent leads, whether or not it names a component.
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        Intent pager = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImagePreviewActivity.class.getName(),
                pager.resolveActivity(chat.getPackageManager()).getClassName());

        ChatImagePreviewActivity activity = readQrCode(pager);
        // Reading groupId:2 first asks for confirmation in a ConfirmDialog2. Only after the
        // confirm click is the group 2 chat link started.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog2, 10000));
        ShadowDialog.getLatestDialog().findViewById(com.qualanex.toolslibrary.R.id.widget_dialog_confirm).performClick();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("rong://com.qsystem.xingdongvideo/conversation/group?targetId=2&"));
    }

    @Test
    public void videoQrCodeOpensTheVideo() throws Exception {
        ConversationActivityTest.logIn("13800000001", "123456");
        // The link's videoId=4 must come back as the id of the first video in the list extra.
        ChatImagePreviewActivity activity = readQrCode(new Intent(Intent.ACTION_VIEW, picture("http://h5.example/video?videoId=4&uid=1")));
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.<HomeVideoBean>getParcelableArrayListExtra("list").get(0).getId());
    }

    @Test
    public void pictureWithoutACodeSaysSo() throws Exception {
        // picture(null) leaves the PNG plain white, so reading it finds no code and the preview
        // shows a toast.
        readQrCode(new Intent(Intent.ACTION_VIEW, picture(null)));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
    }
}
