/*
 * Search entry screen with two tabs, videos and topics, each a HomeSearchFragment, plus a grid of
 * recent searches read from a Room DAO. Pressing Enter on a non-empty keyword, or tapping a
 * history item, opens HomeSearchResActivity with the keyword and the index of the current tab.
 * Entering a keyword also stores it in the search history. currentPage is kept up to date by the
 * pager listener, and the history list is shared by the grid adapter, the clear button and the
 * item click handler.
 */
package com.qualanex.ext.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.HomeSearchBean;
import com.qualanex.ext.room.HomeSearchDao;
import com.qualanex.ext.room.HomeSearchDatabase;
import com.qualanex.ext.utils.ActivityNav;
import com.qualanex.toolslibrary.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页搜索
 */
public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.gv_history)
    GridView gvHistory;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.et_keyword)
    EditText etKeyword;
    @BindView(R.id.ll_history_opt)
    LinearLayout llHistoryOpt;
    @BindView(R.id.iv_history_clear)
    ImageView ivHistoryClear;
    private ArrayList<String> titles = new ArrayList<String>();
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the selected page, starting at 0 for the first tab, and sent as "type" to the
     * result screen.
     */
    private int currentPage;
    /**
     * The same list instance backs the grid adapter, so clearing it in place also empties what the
     * grid shows.
     */
    private List<String> history;

    private void setupTabs() {
        // Expects the tabs to exist already, which is why initView calls this only after
        // setupWithViewPager has filled the TabLayout from the adapter.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.createTabView(i));
            }
        }
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tablayout_title_tv);
                    tvTitle.setTextColor(getResources().getColor(R.color.orange));
                    View underLine = customView.findViewById(R.id.under_line_view);
                    underLine.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvTitle = customView.findViewById(R.id.tablayout_title_tv);
                    tvTitle.setTextColor(Color.parseColor("#6c6d6e"));
                    View underLine = customView.findViewById(R.id.under_line_view);
                    // INVISIBLE rather than GONE keeps the underline's space, so the height of a
                    // tab does not change when it is unselected.
                    underLine.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        HomeSearchDao homeSearchDao = HomeSearchDatabase.getInstance(this).homeSearchDao();

        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            // Only Enter key events are consumed; returning true for both key down and key up
            // stops default handling, and acting only on ACTION_UP means one press runs one
            // search.
            if (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    //处理事件
                    String keyword = etKeyword.getText().toString();
                    if (TextUtils.isEmpty(keyword)) {
                        showToast("请输入搜索关键字");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", currentPage);
                        bundle.putString("keyWord", keyword);
                        ActivityNav.start(this, HomeSearchResActivity.class, bundle);

                        HomeSearchBean bean = new HomeSearchBean();
                        bean.searchWord = etKeyword.getText().toString();
                        // delete is called with the word just before insert, so the newest entry
                        // for that word is the one stored.
                        homeSearchDao.delete(bean.searchWord);
                        homeSearchDao.insert(bean);
                    }


                }
                return true;
            }
            // Other editor actions are not consumed and fall through to the default behaviour.
            return false;
        });
        titles.add("视频");
        titles.add("话题");
        // The fragment indexes 0 and 1 line up with the order of the titles above and with the
        // "type" value sent to the result screen.
        fragments.add(HomeSearchFragment.newInstance(0));
        fragments.add(HomeSearchFragment.newInstance(1));
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), fragments, titles);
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
        viewpager.setAdapter(pagerAdapter);

        // The history is read once here, so keywords entered while this screen is open are not
        // added to the grid until it is opened again.
        history = homeSearchDao.getRecentSearches();
        if (history==null||history.isEmpty()){
            llHistoryOpt.setVisibility(View.GONE);
        }else{
            llHistoryOpt.setVisibility(View.VISIBLE);
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.item_search_history, history);
            gvHistory.setAdapter(arrayAdapter);

            // Clears both the in-memory list and the stored table, then hides the history panel.
            ivHistoryClear.setOnClickListener(v-> {
                history.clear();
                homeSearchDao.clear();
                llHistoryOpt.setVisibility(View.GONE);
            });
        }

        gvHistory.setOnItemClickListener((parent, view1, position, id) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("type", currentPage);
            // position indexes the same list the adapter displays.
            bundle.putString("keyWord", history.get(position));
            ActivityNav.start(this, HomeSearchResActivity.class, bundle);
        });

        // Creates the tabs from the pager adapter; it must come before setupTabs, which replaces
        // each tab's view with a custom one.
        mTabLayout.setupWithViewPager(viewpager);
        tvCancel.setOnClickListener(v-> finish());
        setupTabs();
    }
}
