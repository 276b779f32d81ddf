/*
 * Runs the home share sheet's private-message flow end to end under Robolectric. User 1 logs in,
 * an earlier chat with user 3 is seeded, and the first target of the share dialog is tapped. The
 * intent MainActivity then starts is built into a SharerPrivateMsgActivity. Its fragments are
 * sorted into the recent, team and mutual tabs, and rows reads each tab's nickname rows. After one
 * recent chat and one mutual follow are chosen and sent, the last message of both private
 * conversations must carry the video link. Each asynchronous load is awaited with AppStart.waitFor
 * and a timeout.
 */
package com.qualanex.ext.share;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.PtrListFragment;
import com.qualanex.ext.ui.home.HomeShareDialog;
import com.qualanex.ext.ui.home.SharePrivateMsgFragment;
import com.qualanex.ext.ui.home.SharedPrivateMsgFragment;
import com.qualanex.ext.ui.home.SharerPrivateMsgActivity;
import com.qualanex.ext.utils.ChatHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The share sheet's private message sends the video to a recent chat, which stays listed through the filter box,
 * and to a mutual follow.
 */
@RunWith(RobolectricTestRunner.class)
public class SharerPrivateMsgTest {

    /**
     * Runs before each test, so each one starts against a freshly started server with external
     * storage read and write already granted on the application shadow.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The rows a tab lists by name, once it has loaded. */
    private static Map<String, View> rows(PtrListFragment<?> tab) throws Exception {
        // Only children the RecyclerView has laid out are scanned, so rows scrolled off screen are
        // not in the map.
        RecyclerView list = tab.getRecyclerView();
        // A LinkedHashMap keeps the rows in on-screen order; a repeated nickname keeps the later
        // row.
        Map<String, View> rows = new LinkedHashMap<>();
        // Each poll rescans the children and skips any without a tv_nickname view. Polling stops
        // at the first scan that finds a row, and the assertion fails if none appears within 10
        // seconds.
        assertTrue(waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView name = list.getChildAt(i).findViewById(R.id.tv_nickname);
                if (name != null) rows.put(name.getText().toString(), list.getChildAt(i));
            }
            return !rows.isEmpty();
        }, 10000));
        return rows;
    }

    @Test
    public void videoGoesToTheChosenRecentChatAndMutualFollow() throws Exception {
        // User 1 is the sharer, which is why the sent link must carry uid=1.
        AppStart.logIn("13800000001", "123456");
        MainActivity main = AppStart.launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // The feed loads asynchronously, so the share button is awaited for up to 30 seconds
        // before it is tapped.
        assertTrue(waitFor(() -> HomeShareDialogTest.shownView(screen, R.id.share_ll) != null, 30000));
        // an earlier chat with user 3
        ChatHelper.shareTextToUsers(Collections.singletonList("3"), "你好");
        HomeShareDialogTest.shownView(screen, R.id.share_ll).performClick();
        assertTrue(waitFor(() -> HomeShareDialogTest.find(main.getSupportFragmentManager(), HomeShareDialog.class) != null, 5000));
        ViewGroup targets = HomeShareDialogTest.find(main.getSupportFragmentManager(), HomeShareDialog.class)
                .getView().findViewById(R.id.home_top_share_grid_view);
        // Robolectric records started activities without launching them, so the intent from the
        // first grid item is taken from MainActivity's shadow and built into the share screen by
        // hand.
        HomeShareDialogTest.item(targets, 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SharerPrivateMsgActivity activity = Robolectric.buildActivity(SharerPrivateMsgActivity.class, intent).setup().get();

        // SharePrivateMsgFragment is the recent tab. A SharedPrivateMsgFragment whose "type"
        // argument is 1 is the team tab, and any other SharedPrivateMsgFragment is the mutual tab.
        // Each variable stays null until its fragment is found.
        PtrListFragment<?> recent = null, team = null, mutual = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SharePrivateMsgFragment) recent = (PtrListFragment<?>) fragment;
            else if (fragment instanceof SharedPrivateMsgFragment && fragment.getArguments().getInt("type") == 1) team = (PtrListFragment<?>) fragment;
            else if (fragment instanceof SharedPrivateMsgFragment) mutual = (PtrListFragment<?>) fragment;
        }
        // Only the seeded chat is listed, and its row is named by the user id "3".
        assertEquals(Collections.singleton("3"), rows(recent).keySet());
        // a letter typed in the filter box and cleared again leaves the recent chats listed
        EditText filter = activity.findViewById(R.id.editView);
        // Typing a letter and then clearing the box makes the recent list filter and refill, which
        // rows must still read as user 3 alone.
        filter.setText("x");
        filter.setText("");
        Map<String, View> recentChats = rows(recent);
        assertEquals(Collections.singleton("3"), recentChats.keySet());
        assertEquals(new HashSet<>(Arrays.asList("阿木", "小新")), rows(team).keySet());
        assertEquals(Collections.singleton("阿木"), rows(mutual).keySet());

        // Choosing a recent chat and a mutual follow selects two receivers for one send.
        recentChats.get("3").performClick();
        // the selection redraws the lists; the row is clicked once it is laid out again
        rows(mutual).get("阿木").performClick();
        // The send bar is checked only after a receiver is chosen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sendLl).getVisibility());
        activity.findViewById(R.id.sendTv).performClick();
        assertEquals("已发送", ShadowToast.getTextOfLatestToast());
        // User 3 is the chosen recent chat, and user 2 is the conversation the mutual-follow row
        // leads to; each one's latest message is checked.
        for (String userId : new String[]{"2", "3"}) {
            List<Message> chat = RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, userId);
            // The video link in the text names video 4 and sharer uid 1.
            assertTrue(((TextMessage) chat.get(chat.size() - 1).getContent()).getContent().contains("?videoId=4&uid=1"));
        }
    }
}
