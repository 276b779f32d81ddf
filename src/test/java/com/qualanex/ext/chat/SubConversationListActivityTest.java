/*
 * Logs in one account, has it share a text with user 1, then logs in a second account and opens
 * two sub-conversation lists. SubConversationListActivity is built from a view Intent carrying the
 * private-type link, and SubConversationList2Activity is built with no Intent. Each list is
 * expected to show one conversation once its asynchronous load lands. Tapping the row in the first
 * list must start a conversation link whose targetId is 3.
 */
package com.qualanex.ext.chat;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.user.SubConversationList2Activity;
import com.qualanex.ext.ui.user.SubConversationListActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.ChatHelper;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The sub-conversation lists: SubConversationListActivity from its rong:// link, SubConversationList2Activity
 * from its own start.
 */
@RunWith(RobolectricTestRunner.class)
public class SubConversationListActivityTest {

    /**
     * Runs AppStart.startServer and clears the stored session before each test, so a login left by
     * an earlier test doesn't decide which account the lists load.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    @Test
    public void bothListsShowTheConversationsOfTheLinkAndOpenThem() throws Exception {
        ConversationActivityTest.logIn("13800000003", "111111");
        // The share gives the second account one private conversation, so each list has exactly
        // one row to check.
        ChatHelper.shareTextToUsers(Collections.singletonList("1"), "你好");
        ConversationActivityTest.logIn("13800000001", "123456");

        SubConversationListActivity activity = Robolectric.buildActivity(SubConversationListActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("rong://com.qsystem.xingdongvideo/subconversationlist?type=private")))
                .setup().get();
        assertEquals("我的私人会话", ((TextView) activity.findViewById(com.qualanex.toolslibrary.R.id.top_title)).getText().toString());
        // The list has no id lookup here; it is taken as the first child of the content container
        // the activity fills.
        ListView list = (ListView) ((android.view.ViewGroup) activity.findViewById(R.id.rong_content)).getChildAt(0);
        // Rows appear only after an asynchronous load, so the test polls for up to five seconds.
        assertTrue(waitFor(() -> list.getChildCount() == 1, 5000));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        // Only the prefix up to targetId and its '&' is checked, so query parameters after it are
        // free to vary.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("rong://com.qsystem.xingdongvideo/conversation/private?targetId=3&"));

        SubConversationList2Activity other = Robolectric.buildActivity(SubConversationList2Activity.class).setup().get();
        ListView otherList = other.findViewById(R.id.subconversationlist);
        assertTrue(waitFor(() -> otherList.getChildCount() == 1, 5000));
    }
}
