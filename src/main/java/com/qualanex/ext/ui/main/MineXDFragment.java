/*
 * Shows a profile screen with a header holding the avatar, nickname and id. Below it sits a
 * four-page ViewPager of MineVideoFragment lists with custom-styled tabs, all inside a
 * ScrollableLayout that a pull-to-refresh frame wraps. processLogic binds the views, registers for
 * EventBus messages, builds the pages, and ties paging, header scrolling and refresh together.
 * User info is fetched from the server, and written to the header and AppPrefs, when the fragment
 * is shown again or an "update_user_info" event arrives, and only while logged in. Header clicks
 * open activities, open a container page, or fetch a help-center URL to show in a web view.
 */
package com.qualanex.ext.ui.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HelpCenterBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.ui.common.WebViewActivity;
import com.qualanex.ext.ui.mine.IdentityAuthActivity;
import com.qualanex.ext.ui.mine.IdentityInfoActivity;
import com.qualanex.ext.ui.mine.MineVideoFragment;
import com.qualanex.ext.ui.mine.MyFriendsActivity;
import com.qualanex.ext.ui.mine.PromoteMaterialFragment;
import com.qualanex.ext.ui.mine.SettingActivity;
import com.qualanex.ext.ui.user.InviteActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.ScrollableHelper;
import com.qualanex.toolslibrary.widget.ScrollableLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineXDFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.mine_tab_new;
    }

    @Override
    protected void processLogic() {
        // Binding has to happen first because every step below uses the @BindView fields; the
        // returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        // Registering is skipped when this instance is already registered, since EventBus rejects
        // a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        StatusBarUtils.addStatusBarMargin(topView);
        // On API 24 and above, reflection sets a DecorView field to transparent; any failure, such
        // as the field not existing on a device, is swallowed so the screen still opens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                @SuppressLint("PrivateApi") Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                field.setAccessible(true);
                field.setInt(getActivity().getWindow().getDecorView(), Color.TRANSPARENT);  //改为透明
            } catch (Exception e) {

            }
        }

        // Both lists are cleared before filling so a repeated processLogic does not duplicate
        // pages; titles and fragments are parallel by index, and both hold four entries.
        titles.clear();
        titles.add("作品");
        titles.add("私密");
        titles.add("喜欢");
        titles.add("收藏");
        fragments.clear();
        fragments.add(MineVideoFragment.newInstance("1"));
        fragments.add(MineVideoFragment.newInstance("2"));
        fragments.add(MineVideoFragment.newInstance("3"));
        fragments.add(MineVideoFragment.newInstance("4"));
        // getItem and getCount read the fragments field of this fragment, so pages must be added
        // to that list before the adapter is used.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        //给ScrollableLayout设置当前可滚动的子视图，即ViewPager当前显示的Fragment
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // currentPage is also read by createTabView to decide which tab starts
                // highlighted.
                currentPage = position;
                // The cast throws ClassCastException unless every page implements
                // ScrollableContainer. It ties header scrolling to the list of the visible page.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With four pages, a limit of 3 keeps every page alive from any position; from page 0, for
        // example, pages 1 to 3 are all within 3, so switching tabs never recreates a page.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setCurrentItem(currentPage);
        // setupWithViewPager creates one tab per page from getPageTitle; it must run before
        // setupTabs, which replaces those tabs' views.
        mTabLayout.setupWithViewPager(viewpager);

        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the ScrollableLayout reports that it can be
                // pulled, so dragging down inside a scrolled list scrolls the list instead.
                return scrollableLayout.isCanPullToRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every page is refreshed, not just the visible one; each entry is cast to
                // MineVideoFragment and skipped when null.
                for (int i = 0; i < fragments.size(); i++) {
                    if (fragments.get(i) != null) {
                        ((MineVideoFragment) fragments.get(i)).refreshNoAutoData();
                    }
                }
                // The spinner is closed after a fixed 700 ms delay rather than when the pages
                // finish loading.
                ptrlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrlayout.refreshComplete();
                    }
                }, 700);
            }
        });
        setupTabs();
    }


    /**
     * The adapter reads the enclosing fragment's fragments list, currentPage and context, so it
     * only works as an inner class of this fragment.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
            super(fm);
            // Only the titles argument is stored; pages come from the enclosing fragment's list.
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // This keeps FragmentStatePagerAdapter's default answer, so notifyDataSetChanged does
            // not replace pages that already exist.
            return super.getItemPosition(object);
        }

        /**
         * The tab view is inflated without a parent, and its starting style follows currentPage;
         * with currentPage 0, tab 0 gets orange text and a visible underline, while tabs 1 to 3
         * get #6c6d6e text and an underline that is INVISIBLE rather than GONE, so every tab keeps
         * the same height.
         */
        public View createTabView(int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout, null);
            TextView titleView = view.findViewById(R.id.tablayout_title_tv);
            View lineView = view.findViewById(R.id.under_line_view);
            titleView.setText(titles.get(position));
            if (position == currentPage) {
                titleView.setTextColor(getResources().getColor(R.color.orange));
                lineView.setVisibility(View.VISIBLE);
            } else {
                titleView.setTextColor(Color.parseColor("#6c6d6e"));
                lineView.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register call in processLogic; the subscription outlives the view
        // and ends only here.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears every @BindView field; unbinder is assigned in processLogic.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Putting the constant first means a MessageEvent with a null message is ignored instead
        // of throwing.
        if ("update_user_info".equals(event.message)) {
            if (AppPrefs.isLoggedIn()) {
                loadUserInfo();
            }
        }
    }


    /**
     * The loop covers the tabs that setupWithViewPager created, and tabs that come back null are
     * left with their default view.
     */
    private void setupTabs() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));  // 自定义 Tab 样式
            }
        }

        // 监听 Tab 选中状态变化
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // These two callbacks apply the same two styles that createTabView sets up, so a tab
            // looks the same whether it was styled at creation or by a later selection.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View lineView;
                TextView titleView;
                View view = tab.getCustomView();
                if (view != null) {
                    titleView = view.findViewById(R.id.tablayout_title_tv);
                    lineView = view.findViewById(R.id.under_line_view);
                    titleView.setTextColor(getResources().getColor(R.color.orange));
                    lineView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View lineView;
                TextView titleView;
                View view = tab.getCustomView();
                if (view != null) {
                    titleView = view.findViewById(R.id.tablayout_title_tv);
                    lineView = view.findViewById(R.id.under_line_view);
                    titleView.setTextColor(Color.parseColor("#6c6d6e"));
                    lineView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // User info is reloaded each time the fragment becomes visible again and the user is
        // logged in; becoming hidden does nothing.
        if (!hidden) {
            if (AppPrefs.isLoggedIn()) {
                loadUserInfo();
            }
        }
    }

    @OnClick({2131296607, 2131297537, 2131296503, 2131296821, 2131297538, 2131297361, 2131297643, 2131296639, 2131296860})
    public void onViewClicked(View view) {
        // clazz stays null for cases that act on their own, such as the container page, the help
        // request and the toast, so only the activity cases reach startActivity; ids with no case
        // do nothing.
        Intent intent = new Intent();
        Class clazz = null;
        switch (view.getId()) {
            case R.id.tuiguangscLl:
                jumpToContainerActivity(PromoteMaterialFragment.class);
                break;
            case R.id.identity_auth_ll://身份认证
                clazz = IdentityAuthActivity.class;
                break;
            case R.id.set_iv://设置
                clazz = SettingActivity.class;
                break;
            case R.id.my_friends_ll://我的好友
                clazz = MyFriendsActivity.class;
                break;
            case R.id.help_center_ll://帮助中心
                requestHelpCenter();
                break;
            case R.id.edit_info_ll://编辑信息
                clazz = IdentityInfoActivity.class;
                break;
            case R.id.xd_gongyi_ll://星动公益
                ToastUtils.showCenteredText("星动公益事业开发中");
                break;
            case R.id.tuiguangLl://推广
                clazz = InviteActivity.class;
                break;
        }
        if (clazz != null) {
            intent.setClass(context, clazz);
            startActivity(intent);
        }
    }

    //帮助中心
    private void requestHelpCenter() {
        // The request body is built from the two RequestBean arguments plus a "name" parameter of
        // "help_center".
        RequestBean requestBean = new RequestBean("Content", "4003")
                .put("name", "help_center");
        RequestBody requestBody = requestBean.getRequestBody();
        // bindUntilEvent(DESTROY) drops the response if the fragment is destroyed first; this
        // callback touches no bound views, only context and a field.
        ApiClient.getMainService().getHelpCenter(requestBody)
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<HelpCenterBean>>() {
                    @Override
                    public void onResult(BaseResultBean<HelpCenterBean> bean) {

                        // When the data or the URL is empty, nothing opens and no message is
                        // shown.
                        if (bean.getData() != null) {
                            // The URL is saved in helpCenterUrl and overwritten on each request.
                            helpCenterUrl = bean.getData().getUrl();
                            if (!TextUtils.isEmpty(helpCenterUrl)) {
                                WebViewActivity.start(context, "帮助中心", helpCenterUrl, 1000);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure is turned into a readable message by ExceptionHandle and
                        // shown as a toast.
                        String msg = ExceptionHandle.handleException(throwable).message;
                        showToast(msg);
                    }
                });
    }


    //获取用户信息
    private void loadUserInfo() {
        // The login check is repeated here, so no request is sent while logged out whatever the
        // caller.
        if (AppPrefs.isLoggedIn()) {
            RequestBean requestBean = new RequestBean("User", "1000");

            RequestBody requestBody = requestBean.getRequestBody();
            // This request ends at DESTROY_VIEW because its callback writes into bound views,
            // which unbind clears at that point.
            ApiClient.getMainService().getUserInfo(requestBody)
                    .compose(ApiClient.dataCheckTransformer())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                        @Override
                        public void onResult(BaseResultBean<UserInfoBean> bean) {

                            if (bean.getData() != null) {
                                String avatar = bean.getData().getAvatar();
                                ImageLoader2.load(mAvatarIv, avatar, R.drawable.user_avatar_default);
                                String nicknameStr = bean.getData().getNickname();
                                // A null or empty nickname shows placeholder text instead of a
                                // blank label.
                                mNameTv.setText(TextUtils.isEmpty(nicknameStr) ? "暂无" : nicknameStr);
                                String uidStr = bean.getData().getUid();
                                // The uid is joined to a fixed label by string concatenation, so a
                                // null uid is shown as "null".
                                mUidTv.setText("satring:" + uidStr);
                                // Account, uid, avatar and author state are saved to AppPrefs so
                                // that later reads there see this profile.
                                AppPrefs.setPhone(bean.getData().getAccount());
                                AppPrefs.setUserId(bean.getData().getUid());
                                // The avatar is saved only when non-empty, so an empty response
                                // keeps the previously stored avatar.
                                if (!TextUtils.isEmpty(avatar)) {
                                    AppPrefs.setUserAvatar(avatar);
                                }
                                // Concatenating with "" turns the author value into a string
                                // whatever its type, and a null becomes "null".
                                AppPrefs.setAuthorState("" + bean.getData().getAuthor());
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            String msg = ExceptionHandle.handleException(throwable).message;
                            showToast(msg);
                        }
                    });
        }
    }


    /**
     * ButterKnife.bind in processLogic fills these fields, and unbind sets them back to null.
     */
    @BindView(R.id.set_iv)
    ImageView mSetIv;
    @BindView(R.id.avatarIv)
    ImageView mAvatarIv;
    @BindView(R.id.nameTv)
    TextView mNameTv;
    @BindView(R.id.uidTv)
    TextView mUidTv;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.topView)
    LinearLayout topView;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;

    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * This is the index of the selected page, starting at 0; it is set in onPageSelected and read
     * by setCurrentItem and createTabView.
     */
    private int currentPage = 0;
    private Unbinder unbinder;

    /**
     * This holds the last help-center URL received and stays "" until a request succeeds.
     */
    private String helpCenterUrl = "";
}
