package com.qualanex.ext.chat;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.user.AccountScreens.click;
import static com.qualanex.ext.user.AccountScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.ui.HomeTabFragment;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.mine.SettingActivity;
import com.qualanex.ext.ui.user.ConversationActivity;
import com.qualanex.ext.utils.AppPrefs;

import io.rong.imkit.model.UIConversation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The chat screen from its rong:// link (ChatHelper, a push): a private chat sends through the IM stand-in to
 * the other user, who finds it in tab 3 after logging in while the app runs; a group chat shows its group
 * and opens its video; a message that comes while the app runs raises the badge and joins the open chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** Logged in anew on the login screen; the MainActivity that it starts connects the IM. */
    public static void logIn(String phone, String password) throws Exception {
        AppStart.logIn(phone, password);
        // A new MainActivity is built from the intent taken with started(MainActivity.class), so
        // it starts as it would after a real login.
        Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
    }

    /** Logged in on the login screen (tab 4's) while the app runs: its intent reaches the running MainActivity. */
    static void logIn(ActivityController<MainActivity> main, String phone, String password) throws Exception {
        AppStart.logIn(phone, password);
        // newIntent hands the intent to the already running MainActivity through onNewIntent
        // instead of building a second one. This is how a singleTask activity receives it.
        main.newIntent(started(MainActivity.class));
    }

    /** Logged out in Settings: its intent reaches the running MainActivity. */
    static void logOut(ActivityController<MainActivity> main) throws Exception {
        click(Robolectric.buildActivity(SettingActivity.class).setup().get(), R.id.exit_app_tv);
        // The exit click raises a confirm dialog, and its confirm button is what ends the session.
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        main.newIntent(started(MainActivity.class));
    }

    /** Tab 3's conversation list, once it lists conversations with these users. */
    static ListView messagesTab(MainActivity main, String... targetIds) throws Exception {
        main.findViewById(R.id.tab_button_3).performClick();
        // The HomeTabFragment is found among the activity's fragments. Tab 3's page is its
        // fragment_3, and the root view of that page's first child fragment is the conversation
        // ListView.
        Fragment tabs = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof HomeTabFragment).findFirst().get();
        ListView list = (ListView) tabs.getChildFragmentManager().findFragmentById(R.id.fragment_3)
                .getChildFragmentManager().getFragments().get(0).getView();
        assertTrue(waitFor(() -> {
            List<String> listed = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                listed.add(((UIConversation) list.getAdapter().getItem(i)).getConversationTargetId());
            }
            // The lists are compared by order and content, so any extra, missing or reordered
            // conversation keeps the wait going until the 10 s timeout fails the assertion.
            return listed.equals(Arrays.asList(targetIds));
        }, 10000));
        return list;
    }

    static ActivityController<ConversationActivity> open(String link) {
        return Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.qsystem.xingdongvideo/conversation/" + link))).setup();
    }

    @Test
    public void privateChatSendsToTheFriendWhoSeesItAfterLoggingInWhileTheAppRuns() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        logIn(main, "13800000001", "123456");
        // The title from the link, 阿木, is shown at once. After the restart it is expected to be
        // replaced by the name the server has for user 2, 阿木同学.
        ActivityController<ConversationActivity> controller = open("private?targetId=2&title=阿木");
        ConversationActivity activity = controller.get();
        TextView title = activity.findViewById(com.qualanex.toolslibrary.R.id.top_title);
        assertEquals("阿木", title.getText().toString());
        EditText input = activity.findViewById(android.R.id.edit);
        ListView messages = activity.findViewById(R.id.conversation).findViewById(android.R.id.list);
        input.setText("晚上好");
        activity.findViewById(android.R.id.button1).performClick();
        // Sending empties the input. The adapter's first item is a string that ends with ": " and
        // the sent text.
        assertEquals("", input.getText().toString());
        assertTrue(((String) messages.getAdapter().getItem(0)).endsWith(": 晚上好"));

        // The restart brings the screen back to the foreground, where the title must refresh from
        // the server within 10 s.
        controller.pause().stop().restart().start().resume();
        assertTrue(waitFor(() -> "阿木同学".equals(title.getText().toString()), 10000));
        controller.pause().stop().destroy();

        logOut(main);
        logIn(main, "13800000002", "654321");
        TextView badge = main.get().findViewById(R.id.tab_button_3).findViewById(R.id.unread_chat_num);
        // User 2, logged in on the same running MainActivity, must see one unread message. Tab 3
        // must list only user 1, with 1 in that row's text2.
        assertTrue(waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()), 10000));
        ListView conversations = messagesTab(main.get(), "1");
        assertEquals("1", ((TextView) conversations.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());

        logOut(main);
        logIn(main, "13800000001", "123456");
        messagesTab(main.get(), "2");
        // Back as user 1, tab 3 lists user 2. The badge stays hidden, because user 1 has nothing
        // unread.
        assertFalse(badge.isShown());
    }

    /** User 2 sends text to user 1 from another phone: through the IM server, with the IM token its login gives. */
    static void friendSends(String text) throws Exception {
        // im-2 is the IM token that user 2's login gives, and the content is an RC:TxtMsg. The
        // text is pasted into the JSON as it is, so it must hold no quotes or backslashes.
        AppStart.portal("Im", "send", "{\"token\":\"im-2\",\"conversationType\":\"PRIVATE\",\"targetId\":\"1\","
                + "\"content\":{\"objectName\":\"RC:TxtMsg\",\"content\":\"" + text + "\"}}");
    }

    @Test
    public void aMessageThatComesWhileTheAppRunsRaisesTheBadgeAndJoinsTheOpenChat() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        logIn(main, "13800000001", "123456");
        TextView badge = main.get().findViewById(R.id.tab_button_3).findViewById(R.id.unread_chat_num);
        // The condition never holds, so this always runs the looper for the full 1.5 s. That gives
        // the IM connection time to deliver anything already stored before the badge is checked.
        waitFor(() -> false, 1500);
        assertFalse(badge.isShown());

        friendSends("在吗");
        assertTrue(waitFor(() -> badge.isShown() && "1".equals(badge.getText().toString()), 10000));

        ConversationActivity chat = open("private?targetId=2&title=阿木").get();
        ListView messages = chat.findViewById(R.id.conversation).findViewById(android.R.id.list);
        // The chat opens with the one message that raised the badge. A second message that arrives
        // while the chat is open must join the list and leave the badge hidden.
        assertEquals(1, messages.getAdapter().getCount());
        friendSends("还在吗");
        assertTrue(waitFor(() -> messages.getAdapter().getCount() == 2
                && ((String) messages.getAdapter().getItem(1)).endsWith(": 还在吗"), 10000));
        assertTrue(waitFor(() -> !badge.isShown(), 10000));
    }

    @Test
    public void groupChatShowsItsGroupAndOpensItsVideo() throws Exception {
        logIn("13800000002", "654321");
        ConversationActivity activity = open("group?targetId=1").get();
        // Group 1's header is loaded from the server: the online count, the owner's nickname, the
        // group text, and, as the title, the desc of its video.
        assertTrue(waitFor(() -> "在线：2人".equals(((TextView) activity.findViewById(R.id.group_online_tv)).getText().toString()), 10000));
        assertEquals("小鹿", ((TextView) activity.findViewById(R.id.group_owner_name_tv)).getText().toString());
        assertEquals("旅行", ((TextView) activity.findViewById(R.id.content_tv)).getText().toString());
        assertEquals("城市夜景", ((TextView) activity.findViewById(com.qualanex.toolslibrary.R.id.top_title)).getText().toString());

        activity.findViewById(R.id.group_avatar_iv).performClick();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the group avatar must open the video with id 4 as the first entry of the list
        // extra.
        assertEquals("4", detail.<HomeVideoBean>getParcelableArrayListExtra("list").get(0).getId());
    }
}
