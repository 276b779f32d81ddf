/*
 * Opens MyFriendsActivity from tab 4 through openFriends. For the first seeded account it waits
 * for the counts (2 in all, 1 in each of two groups) and compares each of the three tabs with the
 * expected accounts. For the second account it checks the inviter's name and that the contact
 * button sends an ACTION_VIEW intent for a private conversation with target 1. For the first
 * account, which has no inviter, the same button starts nothing.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.mine.MineScreens.click;
import static com.qualanex.ext.mine.MineScreens.openMineTab;
import static com.qualanex.ext.mine.MineScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.bean.MyTeamBean;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.mine.MyFriendsActivity;
import com.qualanex.ext.ui.mine.MyFriendsFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The users one invited, counted and listed by tab, and a chat with the one who invited you.
 */
@RunWith(RobolectricTestRunner.class)
public class MyFriendsActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    /**
     * started checks the intent's class and builds the activity through setup, so a wrong target
     * fails here.
     */
    private static MyFriendsActivity openFriends(String phone, String password) throws Exception {
        MainActivity main = openMineTab(phone, password);
        click(main, R.id.my_friends_ll);
        return started(main, MyFriendsActivity.class);
    }

    @Test
    public void invitedUsersAreCountedAndListedByTab() throws Exception {
        MyFriendsActivity friends = openFriends("13800000001", "123456");
        TextView all = friends.findViewById(R.id.all_tv);
        // The counts load after setup, so the total is awaited before the two group counts are
        // read.
        assertTrue(waitFor(() -> "2".equals(all.getText().toString()), 10000));
        assertEquals("1", ((TextView) friends.findViewById(R.id.hero_tv)).getText().toString());
        assertEquals("1", ((TextView) friends.findViewById(R.id.union_tv)).getText().toString());

        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter)
                ((ViewPager) friends.findViewById(R.id.viewpager)).getAdapter();
        // Expected accounts by tab index: tab 0 lists both invited users, tabs 1 and 2 one each,
        // matching the counts 2 = 1 + 1 above.
        List<List<String>> expected = Arrays.asList(Arrays.asList("13800000002", "13800000003"),
                Arrays.asList("13800000002"), Arrays.asList("13800000003"));
        for (int i = 0; i < 3; i++) {
            MyFriendsFragment tab = (MyFriendsFragment) tabs.getItem(i);
            List<String> wanted = expected.get(i);
            // accounts keeps list order, so each tab must list its members in exactly this order.
            assertTrue("tab " + i, waitFor(() -> wanted.equals(accounts(tab.list)), 10000));
        }
    }

    @Test
    public void chatWithTheInviterOpensThePrivateConversation() throws Exception {
        MyFriendsActivity friends = openFriends("13800000002", "654321");
        TextView inviter = friends.findViewById(R.id.leader_name_tv);
        // The inviter's name appears only once the page data has loaded.
        assertTrue(waitFor(() -> "小鹿".equals(inviter.getText().toString()), 10000));
        click(friends, R.id.contact_leader_iv);
        Intent chat = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The chat is opened as a URI: path /conversation/private with the inviter's targetId, "1"
        // for this account.
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void withoutAnInviterTheChatButtonOpensNothing() throws Exception {
        MyFriendsActivity friends = openFriends("13800000001", "123456");
        TextView all = friends.findViewById(R.id.all_tv);
        // Waiting for the total first ensures the page has loaded, so the null below means the
        // button started nothing.
        assertTrue(waitFor(() -> "2".equals(all.getText().toString()), 10000));
        click(friends, R.id.contact_leader_iv);
        assertNull(shadowOf(friends).getNextStartedActivity());
    }

    /**
     * Collects member accounts in list order for the ordered comparisons above.
     */
    private static List<String> accounts(List<MyTeamBean.ListBean> members) {
        List<String> accounts = new ArrayList<>();
        for (MyTeamBean.ListBean member : members) {
            accounts.add(member.getAccount());
        }
        return accounts;
    }
}
