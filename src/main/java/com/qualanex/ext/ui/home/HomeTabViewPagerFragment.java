/*
 * Hosts three video feeds as HomeTabFragment pages in a horizontal pager with a TabLayout, opening
 * on the third. processLogic binds the views, fills titles and feeds in matching order, attaches
 * the adapter, links the tabs and then installs custom tab views. The tabs exist only after
 * setupWithViewPager, so initTabs must come last. A selected tab gets a bold white title and a
 * visible underline, and the others a translucent white title without one, through createTabView
 * at creation and styleTab afterwards. Hiding or showing this fragment is handed on to its child
 * feeds.
 */
package com.qualanex.ext.ui.home;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.widgets.HomeVideoViewPager;
import com.qualanex.toolslibrary.base.BaseFragment;

import java.util.ArrayList;

public class HomeTabViewPagerFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    HomeVideoViewPager viewpager;
    private VideoTabPagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * The adapter's getCount and getItem read this list, not the one passed to its constructor.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> extraTitles = new ArrayList<>();
    private int currentPage;
    private Unbinder unbinder;


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The bottom tabs hide and show this container, not the feed pages in it, so the pages get its
     * hidden state handed on.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        for (Fragment page : getChildFragmentManager().getFragments()) {
            page.onHiddenChanged(hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        titles.add("同城");
        titles.add("关注");
        titles.add("推荐");
        // Feed types follow the title order, so "3" is page 0, "2" page 1 and "1" page 2.
        fragments.add(HomeTabFragment.newInstance("3"));
        fragments.add(HomeTabFragment.newInstance("2"));
        fragments.add(HomeTabFragment.newInstance("1"));
        pagerAdapter = new VideoTabPagerAdapter(getChildFragmentManager(), fragments, titles, extraTitles);
        viewpager.setAdapter(pagerAdapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // With only three pages, a limit of 3 keeps every feed alive whichever page is shown.
        viewpager.setOffscreenPageLimit(3);
        // Starts on page 2; createTabView gives index 2 the selected style, so the tab bar matches
        // before any selection event.
        viewpager.setCurrentItem(2);
        tabLayout.setupWithViewPager(viewpager);
        initTabs();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_tab_viewpager_fragment;
    }

    /**
     * Titles come from the titles list stored here; the page count and fragments come from the
     * outer fragments list.
     */
    class VideoTabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> titles;

        public VideoTabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> list, ArrayList<String> titles, ArrayList<String> extraTitles) {
            super(fm);
            this.titles = titles;
        }

        public View createTabView(final int index) {
            // Each call inflates a new tab view, with index 2 styled as selected and every other
            // index as unselected.
            View tabView = LayoutInflater.from(context).inflate(R.layout.home_video_tab_layout, null);
            TextView tv = tabView.findViewById(R.id.tablayout_title_tv);
            View underLineView = tabView.findViewById(R.id.under_line_view);
            tv.setText(titles.get(index));
            TextPaint tp = tv.getPaint();
            if (index == 2) {
                tv.setTextColor(getResources().getColor(R.color.white));
                underLineView.setVisibility(View.VISIBLE);
                tp.setFakeBoldText(true);
            } else {
                tv.setTextColor(Color.parseColor("#99FFFFFF"));
                underLineView.setVisibility(View.INVISIBLE);
                tp.setFakeBoldText(false);
            }
            return tabView;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Delegates to FragmentStatePagerAdapter, which reports every item as unchanged, so
            // notifyDataSetChanged keeps the existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    /**
     * Replaces each tab's default view with one from createTabView, then restyles tabs when the
     * selection changes; reselecting a tab changes nothing.
     */
    private void initTabs() {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tabAt = tabLayout.getTabAt(i);
                if (tabAt != null) {
                    tabAt.setCustomView(pagerAdapter.createTabView(i));
                }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Tabs without a custom view are left as they are; the styling matches the selected and
     * unselected looks that createTabView sets.
     */
    private void styleTab(TabLayout.Tab tab, boolean selected) {
        View tabView = tab.getCustomView();
        if (tabView == null) {
            return;
        }
        TextView tv = tabView.findViewById(R.id.tablayout_title_tv);
        View underLineView = tabView.findViewById(R.id.under_line_view);
        tv.getPaint().setFakeBoldText(selected);
        tv.setTextColor(selected ? getResources().getColor(R.color.white) : Color.parseColor("#99FFFFFF"));
        underLineView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
