/*
 * Supplies a ViewPager with one HomeVideoItemFragment per video in the given list. Each page
 * receives its bean and index as arguments. A refresh flag makes every existing page report
 * POSITION_NONE, so a data-set change rebuilds all pages instead of keeping them.
 */
package com.qualanex.ext.ui.home;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.qualanex.ext.bean.HomeVideoBean;

import java.util.List;

public class HomeVideoPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so getCount reflects later changes to the caller's list.
     */
    private List<HomeVideoBean> items;
    private boolean needsRefresh;

    public HomeVideoPagerAdapter(FragmentManager fm, List<HomeVideoBean> items) {
        super(fm);
        this.items = items;
    }

    public void setNeedsRefresh(boolean refresh) {
        needsRefresh = refresh;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // While the flag is true, every page is treated as removed on each notifyDataSetChanged.
        // The flag stays set until the caller clears it with setNeedsRefresh(false).
        if (this.needsRefresh)
            return FragmentStatePagerAdapter.POSITION_NONE;
        return super.getItemPosition(object);
    }

    @Override
    public HomeVideoItemFragment getItem(int position) {
        // A new fragment is created on each call; the state adapter handles saving and restoring
        // pages.
        HomeVideoItemFragment fragment = new HomeVideoItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", items.get(position));
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }
}
