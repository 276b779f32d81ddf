/*
 * Drives tab 4 of MainActivity for seeded accounts, each test logging in through
 * MineScreens.openMineTab. One test clicks each header row and checks what it starts, including
 * the help row, which fetches its page address before opening a web view. Another waits until each
 * of the four pager pages holds the expected video ids. The last checks that an account without
 * author rights gets a become-an-author dialog from the empty works page.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static com.qualanex.ext.mine.MineScreens.click;
import static com.qualanex.ext.mine.MineScreens.fetch;
import static com.qualanex.ext.mine.MineScreens.fragmentView;
import static com.qualanex.ext.mine.MineScreens.openMineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HomeVideoXDBean;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.common.WebViewActivity;
import com.qualanex.ext.ui.main.MineXDFragment;
import com.qualanex.ext.ui.mine.IdentityAuthActivity;
import com.qualanex.ext.ui.mine.IdentityInfoActivity;
import com.qualanex.ext.ui.mine.MineVideoFragment;
import com.qualanex.ext.ui.mine.MyFriendsActivity;
import com.qualanex.ext.ui.mine.PromoteMaterialFragment;
import com.qualanex.ext.ui.mine.SettingActivity;
import com.qualanex.ext.ui.user.InviteActivity;
import com.qualanex.toolslibrary.base.ContainerActivity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tab 4, its header, its rows and its four video grids.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Only the server is started here; each test logs in through openMineTab.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
    }

    @Test
    public void headerAndRowsLeadWhereTheCodeSends() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        assertEquals("小鹿", ((TextView) main.findViewById(R.id.nameTv)).getText().toString());

        // rows[i] pairs with screens[i] by index, so the two arrays must keep the same length and
        // order.
        int[] rows = {R.id.set_iv, R.id.edit_info_ll, R.id.my_friends_ll, R.id.identity_auth_ll, R.id.tuiguangLl};
        Class<?>[] screens = {SettingActivity.class, IdentityInfoActivity.class, MyFriendsActivity.class,
                IdentityAuthActivity.class, InviteActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            // getNextStartedActivity also removes the intent it returns, so each row is checked
            // only against what its own click started.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // This row opens a fragment inside ContainerActivity, so the check reads the fragment
        // class from the extra instead of the component.
        click(main, R.id.tuiguangscLl);
        assertEquals(PromoteMaterialFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getStringExtra(ContainerActivity.EXTRA_FRAGMENT));

        // This row only shows a toast; peekNextStartedActivity returning null below shows no
        // screen was started by it.
        click(main, R.id.xd_gongyi_ll);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("公益"));
        assertNull(shadowOf(main).peekNextStartedActivity());

        // the help centre: its address comes from Content/4003 and the stand-in serves the page
        click(main, R.id.help_center_ll);
        // The address is fetched from the server before the web view starts, so the started intent
        // is awaited.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null, 10000));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The "content" extra holds a full URL; fetching it and finding the title text shows the
        // server really serves that page.
        String page = new String(fetch(web.getStringExtra("content")), StandardCharsets.UTF_8);
        assertTrue(page.contains("帮助中心"));
        // The URL begins with the base URL property, so it points at the local test server.
        assertTrue(web.getStringExtra("content").startsWith(System.getProperty(ApiClient.BASE_URL_PROPERTY)));
    }

    @Test
    public void gridsListWorksLikedAndCollected() throws Exception {
        MainActivity main = openMineTab("13800000001", "123456");
        // The pager sits inside MineXDFragment, which fragmentView finds among nested child
        // fragments.
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter)
                ((ViewPager) fragmentView(main, MineXDFragment.class).findViewById(R.id.viewpager)).getAdapter();
        // Expected ids by page index: page 0 holds 4 then 1, page 1 (the private page, as the next
        // test uses it) is empty, page 2 holds 2, page 3 holds 3.
        List<List<Integer>> expected = Arrays.asList(Arrays.asList(4, 1), Arrays.asList(), Arrays.asList(2), Arrays.asList(3));
        for (int i = 0; i < 4; i++) {
            MineVideoFragment grid = (MineVideoFragment) pages.getItem(i);
            List<Integer> wanted = expected.get(i);
            // The lists fill asynchronously; ids keeps list order, so equals checks both which
            // videos and their order.
            assertTrue("tab " + i, waitFor(() -> wanted.equals(ids(grid.list)), 10000));
        }
        MineVideoFragment works = (MineVideoFragment) pages.getItem(0);
        // The first work is video 4; its thumbnail is an absolute http URL and its watch count is
        // 75.
        assertTrue(works.list.get(0).getThumb().startsWith("http"));
        assertEquals(Integer.valueOf(75), works.list.get(0).getCount().getWatch());
    }

    @Test
    public void privateGridAndTheEmptyGridButtonOfANonAuthor() throws Exception {
        // This account is one without author rights, as the dialog check below relies on.
        MainActivity main = openMineTab("13800000003", "111111");
        FragmentStatePagerAdapter pages = (FragmentStatePagerAdapter)
                ((ViewPager) fragmentView(main, MineXDFragment.class).findViewById(R.id.viewpager)).getAdapter();
        MineVideoFragment privateGrid = (MineVideoFragment) pages.getItem(1);
        // The private page of this account holds only video 5.
        assertTrue(waitFor(() -> Arrays.asList(5).equals(ids(privateGrid.list)), 10000));
        MineVideoFragment works = (MineVideoFragment) pages.getItem(0);
        // The add button can only be clicked once the works page has a view containing it.
        assertTrue(waitFor(() -> works.getView() != null
                && works.getView().findViewById(R.id.select_pic_video_iv) != null, 10000));
        click(works.getView().findViewById(R.id.select_pic_video_iv));
        // user 3 is no author: the release menu is not offered, becoming an author is
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The click must open a dialog; confirming it starts the become-author screen, compared by
        // its class name.
        assertTrue(dialog.isShowing());
        click(dialog.findViewById(R.id.confirm_tv));
        assertEquals("com.qualanex.ext.ui.home.BeVideoAuthorActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects the videos' ids in list order, so the comparisons above also check ordering.
     */
    private static List<Integer> ids(List<HomeVideoXDBean> videos) {
        List<Integer> ids = new ArrayList<>();
        for (HomeVideoXDBean video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }
}
