/*
 * Logs in or not, then sends the push library's message-clicked broadcast with a like notification
 * whose extras name video 1. Logged in, the next activity started on the application must be the
 * video detail page, given a list whose first video has the seeded description. Logged out,
 * nothing is started within 500 ms.
 */
package com.qualanex.ext.receiver;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.utils.AppPrefs;

import io.rong.push.notification.PushNotificationMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A click on a video's push notification opens that video's detail page (Video/1005), once logged in.
 */
@RunWith(RobolectricTestRunner.class)
public class RongImNotificationReceiverTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /**
     * The login may already have queued started activities, so the loop takes them all off first;
     * after that, the next started activity can only come from this broadcast.
     */
    private static Application click(String extra) {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the login opened
        }
        app.sendBroadcast(new Intent("io.rong.push.intent.MESSAGE_CLICKED")
                .putExtra("message", new PushNotificationMessage("小鹿", "赞了你的视频", extra)));
        return app;
    }

    @Test
    public void clickOpensTheVideoDetailPage() throws Exception {
        // Login comes before click because click drains the activities started so far.
        AppStart.logIn("13800000002", "654321");
        Application app = click("{\"objectName\":\"pushLikeMessage\",\"videoId\":\"1\"}");
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null, 10000));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(VideoListDetailActivity.class.getName(), next.getComponent().getClassName());
        List<HomeVideoBean> list = next.getParcelableArrayListExtra("list");
        assertEquals("海边日落", list.get(0).getDesc());
    }

    @Test
    public void clickWithoutLoginOpensNothing() throws Exception {
        Application app = click("{\"objectName\":\"pushLikeMessage\",\"videoId\":\"1\"}");
        // The condition is never true, so this waits the whole 500 ms before checking that nothing
        // was started.
        waitFor(() -> false, 500);
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
