/*
 * Shows results for a search keyword received in the launching intent, as two tab pages built by
 * HomeSearchVideoFragment and HomeSearchTopicFragment inside a ViewPager linked to a TabLayout.
 * initView runs three steps in a fixed order: it binds the views, reads the intent extras and tab
 * titles, then builds the pager. The pager step needs both the bound views and the loaded keyword
 * and titles, which is why it comes last. The keyword box only displays the keyword, the history
 * panel is hidden and cancel closes the screen. Tabs get custom views that recolor on selection,
 * and the tab given by the "type" extra is selected shortly after setup.
 */
package com.qualanex.ext.ui.home;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.toolslibrary.base.BaseActivity;

import java.util.ArrayList;

public class HomeSearchResActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.ll_history_opt)
    LinearLayout llHistoryOpt;
    private int tabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    private String keyword;

    /**
     * Fragments are added in the same order as loadIntentData adds the titles, so
     * HomeSearchVideoFragment sits at index 0 with the first title and HomeSearchTopicFragment at
     * index 1 with the second.
     */
    private void setupPager() {
        etKeyword.setText(keyword);
        fragments.add(HomeSearchVideoFragment.newInstance(keyword));
        fragments.add(HomeSearchTopicFragment.newInstance(keyword));

        pagerAdapter = new TabPagerAdapter(getApplicationContext(), getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(viewpager);
        setupTabs();
    }

    private void loadIntentData() {
        titles.add("视频");
        titles.add("话题");
        // When the intent has no "type" extra, tabIndex is 0 and the first tab is selected.
        tabIndex = getIntent().getIntExtra("type", 0);
        keyword = getIntent().getStringExtra("keyWord");
    }

    /**
     * Must run after setupWithViewPager, which creates one tab per adapter page; each tab then
     * gets the adapter's custom view so the listener below can find the title and underline inside
     * it.
     */
    private void setupTabs() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleTextView = customView.findViewById(R.id.tablayout_title_tv);
                    titleTextView.setTextColor(getResources().getColor(R.color.orange));
                    View underLineView = customView.findViewById(R.id.under_line_view);
                    underLineView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView titleTextView = customView.findViewById(R.id.tablayout_title_tv);
                    titleTextView.setTextColor(Color.parseColor("#6c6d6e"));
                    View underLineView = customView.findViewById(R.id.under_line_view);
                    underLineView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Posted 100 ms later on the tab layout's queue, so the listener attached above is in
        // place when the tab is selected and applies the selected and unselected styling.
        mTabLayout.postDelayed(() -> mTabLayout.getTabAt(tabIndex).select(), 100);

    }

    private void bindViews() {
        ButterKnife.bind(this);
        etKeyword.setEnabled(false);
        llHistoryOpt.setVisibility(View.GONE);
        tvCancel.setOnClickListener(v -> finish());
    }

    @Override
    protected void initView() {
        bindViews();
        loadIntentData();
        setupPager();
    }
}
