package com.qualanex.ext.chat;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.user.ConversationActivity;
import com.qualanex.ext.utils.AppPrefs;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J56 the chat screen from its rong:// link (ChatHelper, a push): a private chat sends through the IM stand-in to
 * the other user; a group chat shows its group and opens its video.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** Logged in anew, with the IM connected as MainActivity connects it; the MainActivity it starts is left out. */
    public static void logIn(String phone, String password) throws Exception {
        AppPrefs.clearSession();
        AppStart.logIn(phone, password);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RongIM.connect(AppPrefs.getRongToken(), null);
    }

    static ActivityController<ConversationActivity> open(String link) {
        return Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.qsystem.xingdongvideo/conversation/" + link))).setup();
    }

    @Test
    public void privateChatSendsToTheFriendAndNamesThemByTheRemark() throws Exception {
        logIn("13800000001", "123456");
        ActivityController<ConversationActivity> controller = open("private?targetId=2&title=阿木");
        ConversationActivity activity = controller.get();
        TextView title = activity.findViewById(com.qualanex.toolslibrary.R.id.top_title);
        assertEquals("阿木", title.getText().toString());
        EditText input = activity.findViewById(android.R.id.edit);
        ListView messages = (ListView) activity.findViewById(R.id.conversation).findViewById(android.R.id.list);
        input.setText("晚上好");
        activity.findViewById(android.R.id.button1).performClick();
        assertEquals("", input.getText().toString());
        assertTrue(((String) messages.getAdapter().getItem(0)).endsWith(": 晚上好"));

        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> "阿木同学".equals(title.getText().toString()), 10000));

        logIn("13800000002", "654321");
        Conversation conversation = RongIMClient.getInstance().getConversationList().get(0);
        assertEquals("1", conversation.getTargetId());
        assertEquals(1, conversation.getUnreadMessageCount());
        assertEquals("晚上好", ((TextMessage) conversation.getLatestMessage()).getContent());
    }

    @Test
    public void groupChatShowsItsGroupAndOpensItsVideo() throws Exception {
        logIn("13800000002", "654321");
        ConversationActivity activity = open("group?targetId=1").get();
        assertTrue(waitFor(() -> "在线：2人".equals(((TextView) activity.findViewById(R.id.group_online_tv)).getText().toString()), 10000));
        assertEquals("小鹿", ((TextView) activity.findViewById(R.id.group_owner_name_tv)).getText().toString());
        assertEquals("旅行", ((TextView) activity.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("城市夜景", ((TextView) activity.findViewById(com.qualanex.toolslibrary.R.id.top_title)).getText().toString());

        activity.findViewById(R.id.group_avatar_iv).performClick();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.<HomeVideoBean>getParcelableArrayListExtra("list").get(0).getId());
    }
}
