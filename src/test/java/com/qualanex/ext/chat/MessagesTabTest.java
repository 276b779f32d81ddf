package com.qualanex.ext.chat;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.ChatHelper;

import java.util.Collections;

import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The messages tab and its unread badge: a message another user sent waits in tab 3.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /**
     * Down, move and up all share one timestamp and start from the view's local 0,0. The move of x
     * pixels along the horizontal axis is the drag.
     */
    private static void drag(View view, float x) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
    }

    @Test
    public void messageFromAnotherUserIsCountedListedOpenedAndDraggedAway() throws Exception {
        // User 2 logs in with a MainActivity, so the IM is connected as user 2 before ChatHelper
        // sends to user 1.
        ConversationActivityTest.logIn("13800000002", "654321");
        ChatHelper.shareTextToUsers(Collections.singletonList("1"), "在吗");

        // User 1 then logs in and the app is launched as Android starts it, so the waiting message
        // comes in through user 1's IM connection.
        AppStart.logIn("13800000001", "123456");
        MainActivity main = AppStart.launch(MainActivity.class);
        TextView badge = main.findViewById(R.id.tab_button_3).findViewById(R.id.unread_chat_num);
        assertTrue(waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()), 10000));

        ListView list = ConversationActivityTest.messagesTab(main, "2");
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString()
                .startsWith("rong://com.qsystem.xingdongvideo/conversation/private?targetId=2&"));

        // After the 400 px drag the badge must hide, and RongIMClient must also report 0 unread.
        // So the drag clears the stored count, not just the view.
        drag(badge, 400);
        assertTrue(waitFor(() -> !badge.isShown(), 10000));
        assertEquals(0, RongIMClient.getInstance().getUnreadCount());
    }
}
