/*
 * Shows the user's friends screen: counters and a recommended contact, loaded from one request,
 * above three tabs. The tab pages are MyFriendsFragment instances built with different arguments.
 * initView wires a ViewPager to a TabLayout with custom tab views, and keeps the ScrollableLayout
 * pointed at the visible page's container. Pull-to-refresh is gated by the ScrollableLayout and
 * only shows the header briefly. The leader field, set from the response, is what the chat action
 * uses.
 */
package com.qualanex.ext.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.MyFriendsBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.utils.ChatHelper;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.DensityUtils;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.qualanex.toolslibrary.widget.ScrollableHelper;
import com.qualanex.toolslibrary.widget.ScrollableLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;

import okhttp3.RequestBody;

/**
 *  <pre>
 *      desc    : 我的好友
 *
 *  </pre>
 */
public class MyFriendsActivity extends BaseActivity {

    @BindView(R.id.all_tv)
    TextView allTv;
    @BindView(R.id.hero_tv)
    TextView heroTv;
    @BindView(R.id.union_tv)
    TextView unionTv;
    @BindView(R.id.union_active_tv)
    TextView unionActiveTv;
    @BindView(R.id.leader_avatar_iv)
    ImageView leaderAvatarIv;
    @BindView(R.id.leader_name_tv)
    TextView leaderNameTv;
    @BindView(R.id.leader_id_tv)
    TextView leaderIdTv;
    @BindView(R.id.contact_leader_iv)
    ImageView contactLeaderIv;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;

    private Context context;
    /**
     * Tab labels, index-matched to fragments: titles.get(i) names fragments.get(i).
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Every element must also implement ScrollableHelper.ScrollableContainer, because page changes
     * cast it to that type.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> subTitles = new ArrayList<>();
    private TabPagerAdapter pagerAdapter;
    /**
     * Null until the friends response brings a recommendation; the chat action does nothing while
     * it is null.
     */
    private MyFriendsBean.RecommendBean leader;

    private int currentPage;

    @Override
    protected int getLayoutId() {
        // Turns on immersive mode as a side effect of supplying the layout id.
        setImmersive(true);
        return R.layout.my_friends_activity;
    }

    @Override
    protected void initView() {
        setTopTransparent();
        ButterKnife.bind(this);
        context = this;
        setTopTitle("\u6211\u7684\u597d\u53cb");
        // topLayout and topLeftIv come from the base class and are used only when they are
        // non-null.
        if (topLayout != null) {
            StatusBarUtils.addStatusBarMargin(topLayout);
        }

        if (topLeftIv != null) {
            topLeftIv.setImageResource(R.drawable.top_back_white);
        }

        titles.add("\u5168\u90e8");
        titles.add("\u5df2\u8ba4\u8bc1");
        titles.add("\u672a\u8ba4\u8bc1");
        // The three fragments get the arguments "=", "1" and "2", in the same order as the titles
        // above.
        fragments.add(MyFriendsFragment.newInstance("="));
        fragments.add(MyFriendsFragment.newInstance("1"));
        fragments.add(MyFriendsFragment.newInstance("2"));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles, subTitles);
        viewpager.setAdapter(pagerAdapter);
        // onPageSelected does not fire for the page shown at start, so the first container is set
        // here by hand.
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Points the scrollable layout at the new page's content; the cast fails if that
                // fragment is not a ScrollableContainer.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With three pages, a limit of 2 keeps every page alive. From page 0, pages 1 and 2 stay;
        // from page 2, pages 0 and 1 stay.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        // setupWithViewPager builds one tab per adapter page (three here), titled by getPageTitle.
        // setupTabs must come after it, or there would be no tabs to customise.
        tabLayout.setupWithViewPager(viewpager);


        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the scrollable layout allows it.
                return scrollableLayout.isCanPullToRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // No data is reloaded; the header just closes after 700 ms.
                ptrlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrlayout.refreshComplete();
                    }
                }, 700);
            }
        });

        setupTabs();

        loadFriendsData();
    }

    /**
     *  加载我的好友数据
     */
    private void loadFriendsData(){
        RequestBody body = new RequestBean("User", "4100").getRequestBody();
        // The DESTROY binding disposes the request if the screen closes before the reply arrives.
        ApiClient.getMainService().getMyFriends(body).compose(ApiClient.dataCheckTransformer()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<MyFriendsBean>>() {

                    @SuppressLint("CheckResult")
                    @Override
                    public void onResult(BaseResultBean<MyFriendsBean> bean) {
                        MyFriendsBean data = bean.getData();
                        // Each part of the reply is applied only if present, so a missing user
                        // info or recommendation leaves those views as they were.
                        if (data != null){
                            if (data.getUserInfo() != null){
                                // Concatenating with "" makes the value a String, so setText does
                                // not take a numeric count as a string resource id.
                                allTv.setText(data.getUserInfo().getTotalPopularity() + "");
                                heroTv.setText(data.getUserInfo().getHeroPopularity() + "");
                                unionTv.setText(data.getUserInfo().getUnionPopularity() + "");
                            }

                            if (data.getRecommend() != null){
                                // Stored so chatGroupOwnerListener can open a conversation with
                                // this person.
                                leader = data.getRecommend();
                                String avatar = data.getRecommend().getAvatar();
                                // The circle drawable serves as the placeholder while loading and
                                // as the error image when the load fails.
                                RequestOptions options = RequestOptions.placeholderOf(R.drawable.default_image_circle);
                                options.error(R.drawable.default_image_circle).circleCrop();
                                // transforms applies a center crop followed by rounded corners of
                                // 4 dp, converted to pixels by DensityUtils.
                                options.error(R.drawable.default_image_circle)
                                        .transforms(new CenterCrop(), new RoundedCorners(DensityUtils.dpToPx(4.0F)));
                                Glide.with(context).load(avatar).apply(options).into(leaderAvatarIv);
                                leaderNameTv.setText(data.getRecommend().getNickname());
                                leaderIdTv.setText(data.getRecommend().getId() + "");
                            }

                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        // ExceptionHandle turns the failure into a message shown as a toast; the
                        // views keep their earlier values.
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    /**
     * Replaces each tab's default view with an inflated custom view. Tab 0 starts highlighted,
     * matching the pager's initial page.
     */
    private void setupTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.createTabView(i));
            }
        }

        // Selection turns the title orange and shows the underline. Unselection sets gray #6c6d6e
        // and INVISIBLE, which keeps the underline's space so the tab does not resize.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null){
                    TextView titleTv = tabView.findViewById(R.id.tablayout_title_tv);
                    titleTv.setTextColor(getResources().getColor(R.color.orange));
                    View underLineView = tabView.findViewById(R.id.under_line_view);
                    underLineView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null){
                    TextView titleTv = tabView.findViewById(R.id.tablayout_title_tv);
                    titleTv.setTextColor(Color.parseColor("#6c6d6e"));
                    View underLineView = tabView.findViewById(R.id.under_line_view);
                    underLineView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //设置团长头像点击事件
    public void setLeaderAvatarListener(View view){

    }

    //团长聊天监听
    public void chatGroupOwnerListener(View view){
        // Does nothing until loadFriendsData has stored a recommendation.
        if (leader == null) {
            return;
        }
        ChatHelper.startPrivateChat(context, String.valueOf(leader.getId()), leader.getNickname());
    }

    /**
     * getItem and getCount read the activity's fragments list directly, and the page labels come
     * from the titles argument.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> titles;

        public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragmentArrayList,
                               ArrayList<String> titles, ArrayList<String> subtitles) {
            super(fm);
            this.titles = titles;
        }

        /**
         * Builds one tab view. Position 0 gets the selected look (orange title, visible underline)
         * and every other position the unselected look; these are the two states the tab listener
         * toggles.
         */
        public View createTabView(int position){
            View view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout, null);
            TextView titleTv = view.findViewById(R.id.tablayout_title_tv);
            View underLineView = view.findViewById(R.id.under_line_view);

            titleTv.setText(titles.get(position));
            if (position == 0){
                titleTv.setTextColor(getResources().getColor(R.color.orange));
                underLineView.setVisibility(View.VISIBLE);
            }else {
                titleTv.setTextColor(Color.parseColor("#6c6d6e"));
                underLineView.setVisibility(View.INVISIBLE);
            }

            return view;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Defers to the default, which reports positions as unchanged, so notifyDataSetChanged
            // keeps the existing pages.
            return super.getItemPosition(object);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Supplies the text setupWithViewPager gives each tab before setupTabs swaps in the
            // custom views.
            return titles.get(position);
        }

    }

}
