/*
 * Opens ShareActivity through startShare with a title, text, cover URL and video URL on the local
 * server. The page is built from the intent a plain caller activity recorded. One test checks that
 * copy-link puts the video URL on the clipboard, shows a toast and finishes. The other taps the
 * three share buttons in turn, checks the toast each produces here, and expects the page to
 * finish.
 */
package com.qualanex.ext.share;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.ui.common.ShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The share page from ShareActivity.startShare.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

    private ShareActivity page;

    @Before
    public void openSharePage() throws Exception {
        AppStart.startServer();
        // A bare Activity serves only to record the start that startShare makes.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        String base = System.getProperty(ApiClient.BASE_URL_PROPERTY);
        ShareActivity.startShare(caller, "城市夜景", "来看看", base + "images/cover4.png", base + "video/4.mp4");
        page = Robolectric.buildActivity(ShareActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    @Test
    public void copyLinkPutsTheLinkOnTheClipboard() {
        page.findViewById(R.id.invite_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the video URL, the last startShare argument, not the cover URL.
        assertEquals(System.getProperty(ApiClient.BASE_URL_PROPERTY) + "video/4.mp4",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void eachSdkReportsBackToThePage() throws Exception {
        page.findViewById(R.id.invite_qq).performClick();
        assertEquals("QQ is not installed", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.invite_sina).performClick();
        // This button reports its failure asynchronously, so its toast is polled for up to 5
        // seconds; the other two report at once.
        assertTrue(waitFor(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        page.findViewById(R.id.invite_weixin).performClick();
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
