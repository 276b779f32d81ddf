/*
 * Shows the signed-in user's profile header and a four-tab pager of MineVideoFragment lists.
 * processLogic binds the views, makes the status bar area transparent and builds the tabs and
 * pager, and it requests the help-center URL when the user is logged in. Each time the fragment is
 * shown again after being hidden, loadUserInfo fetches the avatar, nickname and id, fills the
 * header and saves account data to AppPrefs. The tab strip uses custom views whose colour and
 * underline follow the selected page through the shared currentPage field. View references live
 * from ButterKnife.bind in processLogic until onDestroyView, so network callbacks that touch views
 * are bound to the view lifecycle.
 */
package com.qualanex.ext.ui.main;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HelpCenterBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.ui.mine.MineVideoFragment;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 * Implements both refresh listener interfaces only to register itself on the refresh layout, whose
 * refresh and load-more are switched off in processLogic.
 */
public class NewMineXDFragment extends BaseFragment implements OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.avatarIv)
    ImageView mAvatarIv;
    @BindView(R.id.set_iv)
    ImageView mSetIv;

    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.uidTv)
    TextView mUidTv;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in processLogic and released in onDestroyView; that pairing requires processLogic to
     * run before the view is destroyed.
     */
    private Unbinder unbinder;
    /**
     * Tab titles in page order; the adapter reads this list by reference, so it must stay the same
     * length as fragments.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Index of the selected page; it is kept across view recreation and used both to restore the
     * pager and to decide which tab view starts highlighted.
     */
    private int currentPage;
    /**
     * Filled by loadHelpCenter once its request succeeds; it stays null until then.
     */
    private String helpCenterUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_xingdong_fragment;
    }

    /**
     * Requests the current user's profile and writes it into the header views and AppPrefs; it
     * returns at once when the user is not logged in.
     */
    private void loadUserInfo() {
        if (!AppPrefs.isLoggedIn()) {
            return;
        }
        RequestBean requestBean = new RequestBean("User", "1000");

        RequestBody requestBody = requestBean.getRequestBody();
        // The subscription is disposed when the view is destroyed, so onResult never writes into
        // views that unbind has already nulled.
        ApiClient.getMainService().getUserInfo(requestBody)
            .compose(ApiClient.dataCheckTransformer())
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                @Override
                public void onResult(BaseResultBean<UserInfoBean> bean) {
                    // A response without data leaves the header and the saved preferences as they
                    // were.
                    if (bean.getData() != null) {
                        String avatar = bean.getData().getAvatar();
                        com.qualanex.toolslibrary.utils.ImageLoader2.loadImage(mAvatarIv, avatar, R.drawable.user_avatar_default);
                        String nickname = bean.getData().getNickname();
                        // An empty or null nickname shows a fixed placeholder text instead of a
                        // blank line.
                        mNameTv.setText(TextUtils.isEmpty(nickname) ? "暂无" : nickname);
                        String uid = bean.getData().getUid();
                        // String concatenation turns a null uid into the text "ID:null" rather
                        // than failing.
                        mUidTv.setText("ID:" + uid);
                        AppPrefs.setPhone(bean.getData().getAccount());
                        AppPrefs.setUserId(bean.getData().getUid());
                        // The author value is stored as its string form through concatenation with
                        // an empty string.
                        AppPrefs.setAuthorState("" + bean.getData().getAuthor());
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // Any failure is converted by ExceptionHandle into a user-facing message and
                    // shown as a toast; the header keeps its previous content.
                    String message = ExceptionHandle.handleException(e).message;
                    showToast(message);
                }
            });
    }


    /**
     * Replaces each tab's view with a custom title and underline view and keeps their look in step
     * with selection. It must run after setupWithViewPager, because that call rebuilds the tabs
     * from the adapter and would drop custom views set earlier.
     */
    private void setupTabs() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTabLayout.getTabAt(i);
            if (tabAt != null) {
                // createTabView highlights the tab whose index equals currentPage, so the strip
                // starts in the same state as the pager.
                tabAt.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tablayout_title_tv);
                    textView.setTextColor(NewMineXDFragment.this.getResources().getColor(R.color.orange));
                    customView.findViewById(R.id.under_line_view).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView textView = customView.findViewById(R.id.tablayout_title_tv);
                    // Uses the same grey as createTabView, so a tab that loses selection looks
                    // like a tab that was never selected.
                    textView.setTextColor(Color.parseColor("#6c6d6e"));
                    customView.findViewById(R.id.under_line_view).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Runs once the root view exists: it binds the views, applies status bar styling, then builds
     * the pager and tabs in the order that setupTabs needs.
     */
    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        StatusBarUtils.addStatusBarMargin(topView);
        // From API 24 this writes a private DecorView colour field by reflection. Any failure,
        // such as a device without that field, is swallowed and the default status bar tint stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Class<?> decorViewClz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getActivity().getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {
            }
        }

        // Both lists are cleared first because this instance can outlive its view; without the
        // clear, a second run would append four more titles and pages.
        titles.clear();
        titles.add("作品");
        titles.add("私密");
        titles.add("喜欢");
        titles.add("收藏");

        fragments.clear();

        // Page i gets the type string i + 1, so the tabs from first to last map to "1" through
        // "4".
        fragments.add(MineVideoFragment.newInstance("1"));
        fragments.add(MineVideoFragment.newInstance("2"));
        fragments.add(MineVideoFragment.newInstance("3"));
        fragments.add(MineVideoFragment.newInstance("4"));
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only selection changes are tracked; scroll callbacks are left empty.
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // A limit of 3 with four pages keeps every page alive from any position, so switching tabs
        // does not rebuild the video lists.
        viewpager.setOffscreenPageLimit(3);
        // Restores the page that was selected before the view was recreated; on first creation
        // currentPage is 0.
        viewpager.setCurrentItem(currentPage);

        mTabLayout.setupWithViewPager(viewpager);
        setupTabs();

        refreshLayout.getRefreshHeader();
        // Both gestures are switched off, so the empty onRefresh and onLoadMore callbacks are not
        // reached by user pulls.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener(this);
        // The help-center URL is requested only for a logged-in user and only once per view
        // creation.
        if(AppPrefs.isLoggedIn()){
            loadHelpCenter();
        }
    }

    /**
     * Fetches the help-center page URL. It is bound to DESTROY rather than DESTROY_VIEW because it
     * writes a field and no views, so the result can still arrive while the view is being
     * recreated.
     */
    private void loadHelpCenter() {
        RequestBean requestBean = new RequestBean("Content", "4003")
            .put("name", "help_center");

        RequestBody requestBody = requestBean.getRequestBody();
        ApiClient.getMainService().getHelpCenter(requestBody)
            .compose(ApiClient.dataCheckTransformer())
            .compose(bindUntilEvent(FragmentEvent.DESTROY))
            .subscribe(new BaseObserver<BaseResultBean<HelpCenterBean>>() {
                @Override
                public void onResult(BaseResultBean<HelpCenterBean> bean) {
                    if (bean.getData() != null) {
                        helpCenterUrl = bean.getData().getUrl();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    String message = ExceptionHandle.handleException(e).message;
                    showToast(message);
                }
            });
    }

    /**
     * loadUserInfo is private and is called only here, so the header refreshes each time a
     * hide/show transaction reveals this fragment, not on its first display.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadUserInfo();
        }
    }

    /**
     * Clears the bound view fields after the superclass has torn down the view; a second unbind on
     * the same binder would throw.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {

    }

    /**
     * Serves the pre-built pages and titles and builds the custom tab views. Page count and items
     * are read from the enclosing fragment's list, and titles is held by reference, so both lists
     * must keep matching indexes.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same instance that was created in processLogic instead of creating a new
            // page for each request.
            return NewMineXDFragment.this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return NewMineXDFragment.this.fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the base class, which reports every item as unchanged, so
            // notifyDataSetChanged does not replace existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Inflates a tab view with no parent and colours it by comparing the position with
         * currentPage. For example, with currentPage 2 the third title is orange with a visible
         * underline, and the other three are grey with hidden underlines.
         */
        public View createTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout, null);
            TextView mTabTv = view.findViewById(R.id.tablayout_title_tv);
            View mUnderLineView = view.findViewById(R.id.under_line_view);
            mTabTv.setText(titles.get(position));
            if (position == currentPage) {
                mTabTv.setTextColor(NewMineXDFragment.this.getResources().getColor(R.color.orange));
                mUnderLineView.setVisibility(View.VISIBLE);
            } else {
                mTabTv.setTextColor(Color.parseColor("#6c6d6e"));
                mUnderLineView.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
}
