/*
 * Opens fragments one at a time by building ContainerActivity with the fragment's class name in
 * EXTRA_FRAGMENT, after a login in setup. NewMineXDFragment's first pager page must load the
 * user's two works. After a refresh, MineFragment must show the name and level, store an upload
 * token and set its private orderEnabled flag. MineVideoNewFragment must show a three-column grid
 * with no items.
 */
package com.qualanex.ext.mine;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.ui.main.MineFragment;
import com.qualanex.ext.ui.main.NewMineXDFragment;
import com.qualanex.ext.ui.mine.MineVideoFragment;
import com.qualanex.ext.ui.mine.MineVideoNewFragment;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.ContainerActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "mine" screens of the first commit that nothing opens, each in the app's fragment container.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherMineScreensTest {

    /**
     * Every test here needs a session, so the server is started and the login made before each.
     */
    @Before
    public void logIn() throws Exception {
        AppStart.startServer();
        AppStart.logIn("13800000001", "123456");
    }

    /**
     * videoType goes into the "type" extra; the profile and wallet tests pass null for it.
     */
    private static Fragment open(Class<? extends Fragment> type, String videoType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContainerActivity.class)
                .putExtra(ContainerActivity.EXTRA_FRAGMENT, type.getName())
                .putExtra("type", videoType);
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, intent).setup().get();
        // The container hosts the fragment in R.id.base_container, from where it is read back.
        return container.getSupportFragmentManager().findFragmentById(R.id.base_container);
    }

    @Test
    public void newProfileListsTheUsersWorks() throws Exception {
        Fragment profile = open(NewMineXDFragment.class, null);
        // Page 0 of this profile's pager is the works grid.
        MineVideoFragment works = (MineVideoFragment) ((FragmentStatePagerAdapter)
                ((ViewPager) profile.getView().findViewById(R.id.viewpager)).getAdapter()).getItem(0);
        // The same two works as in tab 4, with video 4 first.
        assertTrue(waitFor(() -> works.list.size() == 2, 10000));
        assertEquals(Integer.valueOf(4), works.list.get(0).getId());
    }

    @Test
    public void walletProfileRefreshesUserTokenAndSwitches() throws Exception {
        Fragment wallet = open(MineFragment.class, null);
        ((SmartRefreshLayout) wallet.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        TextView name = wallet.getView().findViewById(R.id.mine_username_tv);
        // Both the name and a non-empty upload token must appear within the same wait.
        assertTrue(waitFor(() -> "小鹿".equals(name.getText().toString()) && !AppPrefs.getQiniuToken().isEmpty(), 10000));
        assertEquals("Lv3", ((TextView) wallet.getView().findViewById(R.id.mine_level_tv)).getText().toString());
        // the switches (Account/6000) are kept, and nothing shows them
        Field order = MineFragment.class.getDeclaredField("orderEnabled");
        // orderEnabled is private, so it is read by reflection after setAccessible.
        order.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return order.getBoolean(wallet);
            } catch (IllegalAccessException e) {
                // The lambda cannot throw the checked IllegalAccessException, so it is wrapped in
                // an AssertionError.
                throw new AssertionError(e);
            }
        }, 10000));
    }

    @Test
    public void videoGridOpensEmpty() throws Exception {
        // it asks the server for nothing and marks no empty state: a three-column grid with no rows
        Fragment grid = open(MineVideoNewFragment.class, "1");
        RecyclerView list = grid.getView().findViewById(R.id.recycler_view);
        // GridLayoutManager's span count gives the number of columns, here 3.
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // No items: the adapter is empty after setup.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
