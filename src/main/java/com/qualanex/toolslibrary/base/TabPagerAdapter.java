/*
 * Serves a fixed list of fragments to a ViewPager, titling each page with the string at the same
 * index in titles.
 */
package com.qualanex.toolslibrary.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {

    private List<? extends BaseFragment> fragments;
    private List<String> titles;

    public TabPagerAdapter(FragmentManager fm, List<? extends BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles needs at least as many entries or
        // getPageTitle fails for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default reports every page as unchanged, so existing pages are kept on
        // notifyDataSetChanged.
        return super.getItemPosition(object);
    }

}
