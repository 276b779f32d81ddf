/*
 * Shows one user's profile page: a header with nickname, avatar, counts, gender, level and
 * signature, plus follow and private-chat buttons, over three tabs of UserVideoListFragment pages
 * typed "1", "2" and "3". The user id comes from the fragment arguments or, when reshData gets a
 * null bundle, from the HomeVideoBean last pushed by the activity-scoped HomeVideoViewModel.
 * loadVideoInfo fetches the profile and caches it in videoInfo. On the first success showVideoInfo
 * builds the pager through initView, and setContentVisibility fills the header. Following goes
 * through a confirm dialog and toggleFollow, then refreshFollowState re-reads the follow flag with
 * the same profile request; pull-to-refresh reuses that and reloads the current tab.
 */
package com.qualanex.ext.ui.user;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoCenterInfoBean;
import com.qualanex.ext.bean.VideoStatusChange;
import com.qualanex.ext.ui.home.HomeVideoViewModel;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.ChatHelper;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.library.picture.ImageBrowserActivity;
import com.qualanex.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrFrameLayout;
import com.qualanex.toolslibrary.library.refresh.PtrHandler;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.qualanex.toolslibrary.widget.ConfirmDialog2;
import com.qualanex.toolslibrary.widget.ScrollableHelper;
import com.qualanex.toolslibrary.widget.ScrollableLayout;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class UserHomeCenterFragment extends BaseFragment {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.ptrlayout)
    PtrClassicFrameLayout ptrlayout;
    @BindView(R.id.name_tv)
    TextView nameTv;

    @BindView(R.id.reward_tv)
    TextView rewardTv;
    @BindView(R.id.thumbs_up_counts_tv)
    TextView thumbsUpCountsTv;
    @BindView(R.id.fans_counts_tv)
    TextView fansCountsTv;
    @BindView(R.id.follow_ll)
    LinearLayout follow_ll;
    @BindView(R.id.follow_user_tv)
    TextView followUserTv;
    @BindView(R.id.private_chat_tv)
    TextView privateChatTv;

    @BindView(R.id.my_id_tv)
    TextView myIdTv;
    @BindView(R.id.gender_name_tv)
    TextView genderNameTv;
    @BindView(R.id.gender_iv)
    ImageView genderIv;
    @BindView(R.id.mine_level_tv)
    TextView mineLevelTv;
    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.my_signature_tv)
    TextView mySignatureTv;
    @BindView(R.id.vip_logo_iv)
    ImageView vipLogoIv;
    @BindView(R.id.my_dynamic_tv)
    TextView myDynamicTv;

    /**
     * Host activity, captured in processLogic; dialogs, chat, the image browser and tab inflation
     * all use it.
     */
    private Context context;
    private TabPagerAdapter pagerAdapter;
    /**
     * Profile owner that every request and every tab page is built for; set by reshData.
     */
    private String userId;
    private String userName;
    /**
     * Index of the selected pager page, kept by onPageSelected so pull-to-refresh reloads only
     * that page.
     */
    private int currentPage;
    /**
     * Follow flag from the last profile response; it picks the confirm text and the request code
     * in toggleFollow.
     */
    private boolean isFollowing;

    private ArrayList<String> tabTitles = new ArrayList<>();
    /**
     * Page fragments by tab position; the adapter's getItem overwrites entries with the instances
     * it creates, so index lookups reach the pages it built.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    private ArrayList<String> tabSubtitles = new ArrayList<>();

    /**
     * Cached profile response; non-null lets reshData show the header without a request, and each
     * new video from the view model resets it to null.
     */
    private VideoCenterInfoBean videoInfo;
    HomeVideoViewModel viewModel;

    /**
     * Builds tabs, pager, scroll coordination and pull-to-refresh; showVideoInfo calls it only
     * while pagerAdapter is null, so userId must already be set when it runs.
     */
    private void initView() {
        tabTitles.add("作品");
        tabTitles.add("打赏");
        tabTitles.add("入链");


        fragments.add(UserVideoListFragment.newInstance("1", userId));
        fragments.add(UserVideoListFragment.newInstance("2", userId));
        fragments.add(UserVideoListFragment.newInstance("3", userId));

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments, tabTitles, tabSubtitles);
        viewpager.setAdapter(pagerAdapter);
        // With three pages a limit of 3 keeps every page attached, so switching tabs does not
        // recreate a list.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setCurrentItem(0);
        // Passing false keeps TabLayout from rebuilding its tabs when the adapter changes, so the
        // custom views set in initTabs survive notifyDataSetChanged in showVideoInfo.
        tabLayout.setupWithViewPager(viewpager, false);

        //与scrollableLayout交互
        scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // The cast needs every page to implement ScrollableContainer, else it throws
                // ClassCastException; the layout then coordinates its header scroll with the newly
                // shown page.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ptrlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Delegates the decision to start a pull to the scrollable layout's own state.
                return scrollableLayout.isCanPullToRefresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Only the follow state and the visible tab are reloaded; header counts are not
                // refetched here.
                refreshFollowState(userId);
                fragments.get(currentPage).reshData();
                // The refresh header closes after a fixed 700 ms, whatever the requests return.
                ptrlayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ptrlayout.refreshComplete();
                    }
                }, 700);
            }
        });

        initTabs();
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Retries the profile load for the same user.
        loadVideoInfo(userId);
    }

    @OnClick({R.id.follow_user_tv, R.id.bottom_ll, R.id.private_chat_tv})
    public void onViewClicked(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.follow_user_tv:
                String message;

                // Of the two labels this fragment sets, only "关注" contains this word; "查看动态" does
                // not, so the dialog opens from the unfollowed label and the "动态" branch does
                // nothing.
                if (followUserTv.getText().toString().contains("关注")) {
                    if (isFollowing) {
                        // The name is left out of the prompt when it is unknown.
                        message = TextUtils.isEmpty(userName) ? "取消关注该用户?" : "取消关注" + userName + "?";
                    } else {
                        message = TextUtils.isEmpty(userName) ? "确认关注该用户?" : "确认关注" + userName;
                    }
                    new ConfirmDialog2(context, message) {
                        @Override
                        public void onConfirm() {
                            // isFollowing is read when the user confirms, so a state refreshed
                            // while the dialog was open is the one sent.
                            toggleFollow(userId, isFollowing);
                            super.onConfirm();
                        }
                    }.show();

                } else if (followUserTv.getText().toString().contains("动态")) {
                }
                break;
            case R.id.bottom_ll:
                break;
            case R.id.private_chat_tv:
                // Chat opens only once a user id is known.
                if (!TextUtils.isEmpty(userId)) {
                    ChatHelper.startPrivateChat(context, userId, userName);
                }
                break;
        }

    }

    HomeVideoBean videoBean;
    private Observer<HomeVideoBean> videoObserver;

    @Override
    protected void processLogic() {
        // Views must be bound before the observer or reshData touch them.
        ButterKnife.bind(this, rootView);
        context = getActivity();
        setTopTitle("他的视频");
        try {
            viewModel = ViewModelProviders.of(getActivity()).get(HomeVideoViewModel.class);
            // observeForever is not tied to this fragment's lifecycle, which is why onDestroyView
            // removes the observer. Each new video clears the cached profile and hides the
            // content, so the next reshData call loads again.
            viewModel.getVideo().observeForever(videoObserver = new Observer<HomeVideoBean>() {
                @Override
                public void onChanged(@Nullable HomeVideoBean homeVideoBean) {
                    videoBean = homeVideoBean;
                    videoInfo = null;
                    fansCountsTv.setText("");
                    setContentVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
        }
        // With arguments the user comes from them; without, no load starts here and only the
        // status bar margin is added to top_view.
        if (getArguments() != null) {
            reshData(getArguments());
        } else {
            StatusBarUtils.addStatusBarMargin(top_view);
        }
        new Object() {

        };
    }

    @Override
    public void reshData(Bundle bundle) {
        super.reshData(bundle);
        if (bundle == null) {
            userId = videoBean.getUserId();
            userName = videoBean.getUser().getNickname();
        } else {
            userId = bundle.getString("id");
            userName = bundle.getString("user_name");
            String friendListId = bundle.getString("friend_list_id");
        }

        if (TextUtils.isEmpty(userName)) {
        } else {
        }
        top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back delegates to the activity.
                getActivity().onBackPressed();
            }
        });
        if (videoInfo != null) {
            setContentVisibility(View.VISIBLE);
        } else {
            loadVideoInfo(userId);
        }

    }

    // 点击切换 Tab
    private void initTabs() {
        // Replaces each tab's default view with the adapter's custom view; tab 0 starts
        // highlighted to match setCurrentItem(0).
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                View tabView = pagerAdapter.createTabView(i);
                tab.setCustomView(tabView);
            }
        }

        // Selection toggles the orange title and underline on the custom views; reselecting
        // changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTitle = view.findViewById(R.id.tablayout_title_tv);
                    tabTitle.setTextColor(getResources().getColor(R.color.orange));
                    view.findViewById(R.id.under_line_view).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View view = tab.getCustomView();
                if (view != null) {
                    TextView tabTitle = view.findViewById(R.id.tablayout_title_tv);
                    tabTitle.setTextColor(Color.parseColor("#6c6d6e"));
                    view.findViewById(R.id.under_line_view).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * State adapter over the outer fragments list: page count follows that list's size, titles
     * come from tabTitles, and tabViews keeps each tab's title TextView so setTabCount can rewrite
     * it.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<TextView> tabViews = new ArrayList<>();
        private ArrayList<String> tabTitles;
        /**
         * When true every page reports POSITION_NONE, so notifyDataSetChanged discards and
         * recreates the pages through getItem; showVideoInfo sets it.
         */
        private boolean pendingRefresh;

        public TabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments,
                               ArrayList<String> tabTitles, ArrayList<String> tabSubtitles) {
            super(fm);
            this.tabTitles = tabTitles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Builds a fresh page whose type is position plus one as text, e.g. position 2 gives
            // "3", with the current userId, and stores it so fragments.get(position) returns this
            // instance.
            Fragment fragment = UserVideoListFragment.newInstance(position + 1 + "", userId);
            fragments.set(position, (BaseFragment) fragment);
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            if (pendingRefresh) {
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles.get(position);
        }

        public View createTabView(int position) {
            // Inflated with a null parent; TabLayout attaches it when it becomes the tab's custom
            // view.
            View view = LayoutInflater.from(context).inflate(R.layout.mine_tab_layout, null);
            TextView tabTitle = view.findViewById(R.id.tablayout_title_tv);
            View underLineView = view.findViewById(R.id.under_line_view);
            tabTitle.setText(tabTitles.get(position));
            // Appended in call order, so index i matches tab i because initTabs creates the views
            // once, in tab order.
            tabViews.add(tabTitle);
            if (position == 0) {
                tabTitle.setTextColor(getResources().getColor(R.color.orange));
                underLineView.setVisibility(View.VISIBLE);
            } else {
                tabTitle.setTextColor(Color.parseColor("#6c6d6e"));
                underLineView.setVisibility(View.INVISIBLE);
            }
            return view;
        }

        public void setTabCount(int tabIndex, String number) {
            // Only non-empty text replaces the title; showVideoInfo always passes a prefixed
            // label, e.g. videoCount 12 gives "作品12". tabIndex must be below the number of created
            // tab views.
            if (!TextUtils.isEmpty(number)) {
                tabViews.get(tabIndex).setText(number);
                tabViews.get(tabIndex).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the same "Video"/"2200" profile request as loadVideoInfo but uses only the focus flag:
     * it updates isFollowing, posts it through VideoStatusChange and restyles the follow button,
     * showing private chat only while following. The header and the videoInfo cache stay
     * unchanged.
     */
    private void refreshFollowState(String userId) {
        RequestBody body = new RequestBean("Video",
                "2200").put("userId", userId).getRequestBody();
        // bindUntilEvent ends the subscription when the view is destroyed, so the callback does
        // not run against released views.
        ApiClient.getMainService()
                .getVideoCenterInfo(body)
                .compose(ApiClient.dataCheckTransformer())
                .compose(this.<BaseResultBean<VideoCenterInfoBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<VideoCenterInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VideoCenterInfoBean> resultBean) {
                        if (resultBean.getData() != null) {
                            isFollowing = resultBean.getData().getFocus();
                            VideoStatusChange.postFollowEvent(userId, isFollowing);
                            if (isFollowing) {
                                followUserTv.setText("查看动态");
                                followUserTv.setTextColor(Color.parseColor("#333333"));
                                followUserTv.setBackground(getResources().getDrawable(R.drawable.follow_look_dynamic_bg));
                                privateChatTv.setVisibility(View.VISIBLE);
                            } else {
                                followUserTv.setText("关注");
                                followUserTv.setTextColor(Color.parseColor("#ffffff"));
                                followUserTv.setBackground(getResources().getDrawable(R.drawable.rectangle_orange_radius_18));
                                privateChatTv.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }


    /**
     * VISIBLE requires videoInfo to be non-null, because it is dereferenced below; a missing user
     * info leaves the header's defaults. Any other value hides the tabs and clears the header.
     */
    private void setContentVisibility(int visibility) {
        VideoCenterInfoBean infoBean = videoInfo;
        viewpager.setVisibility(visibility);
        tabLayout.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            // Own profile shows the dynamic entry instead of follow and chat; equals is called on
            // AppPrefs.getUserId(), so that value must be non-null here.
            if (AppPrefs.getUserId().equals(userId)) {
                //自己
                follow_ll.setVisibility(View.GONE);
                myDynamicTv.setVisibility(View.VISIBLE);
            } else {
                //其他人
                follow_ll.setVisibility(View.VISIBLE);
                myDynamicTv.setVisibility(View.GONE);

            }


            VideoCenterInfoBean.UserInfoBean userInfo = infoBean.getUserInfo();
            if (userInfo != null && !TextUtils.isEmpty(userInfo.getAvatar())) {
                ImageLoader2.loadImage(avatarIv, userInfo.getAvatar());
                // The listener captures this response's userInfo and opens its avatar as a
                // one-image browser starting at index 0.
                avatarIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ImageBrowserActivity.start(context, new String[]{userInfo.getAvatar()}, 0);
                    }
                });
            }
            // userName is replaced by the server nickname here, so later confirm dialogs and chats
            // use it.
            if (top_title != null && userInfo != null) {
                top_title.setText(userInfo.getNickname());
                nameTv.setText(TextUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
                userName = userInfo.getNickname();
            }
            String fansCounts = infoBean.getFans();
            // Missing counts show "0" rather than a blank.
            fansCountsTv.setText(TextUtils.isEmpty(fansCounts) ? "0" : fansCounts);
            String likeCounts = infoBean.getUp();
            thumbsUpCountsTv.setText(TextUtils.isEmpty(likeCounts) ? "0" : likeCounts);
            String rewardCounts = infoBean.getGive();
            rewardTv.setText(TextUtils.isEmpty(rewardCounts) ? "0" : rewardCounts);
            // Gender 1 shows male; any other value, or no user info, shows female.
            if (userInfo != null && userInfo.getGender() == 1) {
                genderIv.setImageResource(R.drawable.gender_male);
                genderNameTv.setText("男");
            } else {
                genderIv.setImageResource(R.drawable.gender_female);
                genderNameTv.setText("女");
            }

            String myId = userInfo == null ? null : userInfo.getUid();
            // e.g. uid "123" gives "ID：123"; likewise level "5" becomes "Lv5", and a missing level
            // shows "Lv0".
            myIdTv.setText(TextUtils.isEmpty(myId) ? "ID：未获得" : "ID：" + myId);

            String level = userInfo == null ? null : userInfo.getLevel();
            mineLevelTv.setText(TextUtils.isEmpty(level) ? "Lv0" : "Lv" + level);

            String signatureMine = userInfo == null ? null : userInfo.getDesc();
            if (!TextUtils.isEmpty(signatureMine)) {
                mySignatureTv.setText(signatureMine);
            } else {
                mySignatureTv.setText("还没有设置个性签名");
            }
        } else {

            // A non-VISIBLE value is applied to both buttons too, then every header field is
            // blanked and the avatar reset to the default.
            follow_ll.setVisibility(visibility);
            myDynamicTv.setVisibility(visibility);
            avatarIv.setImageResource(R.drawable.user_avatar_default);
            top_title.setText("");
            mySignatureTv.setText("");
            mineLevelTv.setText("");
            myIdTv.setText("");
            genderNameTv.setText("");
            genderIv.setImageResource(0);
            rewardTv.setText("");
            thumbsUpCountsTv.setText("");
            fansCountsTv.setText("");
        }
    }

    private void showVideoInfo(VideoCenterInfoBean info) {
        // The first success builds the pager; later ones recreate every page for the current
        // userId before the three tab labels get their counts and the header is shown.
        if (pagerAdapter == null) {
            initView();
        } else {
            pagerAdapter.pendingRefresh = true;
            pagerAdapter.notifyDataSetChanged();
        }
        pagerAdapter.setTabCount(0, "作品" + info.getVideoCount());
        pagerAdapter.setTabCount(1, "打赏" + info.getGiveCount());
        // e.g. lineCount 3 and lineUp 10 give "入链3/10".
        pagerAdapter.setTabCount(2, "入链" + info.getLineCount() + "/" + info.getLineUp());
        setContentVisibility(View.VISIBLE);

    }

    /**
     * 关注状态变化
     */
    private void toggleFollow(final String userId, boolean isFollow) {
        final String moduleType;
        // The request code follows the current state: following sends "2210", not following sends
        // "2211".
        if (isFollow) {
            moduleType = "2210";
        } else {
            moduleType = "2211";
        }
        RequestBody body = new RequestBean("Video",
                moduleType).put("userId", userId).getRequestBody();
        ApiClient.getMainService()
                .changeFollow(body)
                .compose(ApiClient.codeCheckTransformer())
                .compose(this.<BaseResultBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean resultBean) {
                        // After code 0 and after an error the state is re-read from the server so
                        // the button matches it; other codes leave the button as it was.
                        if (resultBean.getCode() == 0) {
                            showToast(resultBean.getMessage());
                            refreshFollowState(userId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        refreshFollowState(userId);
                    }
                });
    }

    /**
     * 加载视频数据
     */
    private void loadVideoInfo(String userId) {
        // Full profile load: caches the data, builds or refreshes the pager and header, and styles
        // the follow button like refreshFollowState but without posting an event. It shows the VIP
        // logo only when isVip is "1"; null data leaves everything as it was.
        RequestBody body = new RequestBean("Video",
                "2200").put("userId", userId).getRequestBody();
        ApiClient.getMainService()
                .getVideoCenterInfo(body)
                .compose(ApiClient.dataCheckTransformer())
                .compose(this.<BaseResultBean<VideoCenterInfoBean>>bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<VideoCenterInfoBean>>(UserHomeCenterFragment.this, true) {
                    @Override
                    public void onResult(BaseResultBean<VideoCenterInfoBean> resultBean) {
                        if (resultBean.getData() != null) {
                            // The cache must be set before showVideoInfo, because
                            // setContentVisibility dereferences videoInfo.
                            videoInfo = resultBean.getData();
                            showVideoInfo(resultBean.getData());

                            isFollowing = resultBean.getData().getFocus();

                            if (isFollowing) {
                                followUserTv.setText("查看动态");
                                followUserTv.setTextColor(Color.parseColor("#333333"));
                                followUserTv.setBackground(getResources().getDrawable(R.drawable.follow_look_dynamic_bg));
                                privateChatTv.setVisibility(View.VISIBLE);
                            } else {
                                followUserTv.setText("关注");
                                followUserTv.setTextColor(Color.parseColor("#ffffff"));
                                followUserTv.setBackground(getResources().getDrawable(R.drawable.rectangle_orange_radius_18));
                                privateChatTv.setVisibility(View.GONE);
                            }

                            if (resultBean.getData().getUserInfo() != null) {
                                if ("1".equals(resultBean.getData().getUserInfo().getIsVip())) {
                                    vipLogoIv.setVisibility(View.VISIBLE);
                                } else {
                                    vipLogoIv.setVisibility(View.GONE);
                                }
                            } else {
                                vipLogoIv.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the forever observer so the activity-scoped LiveData stops calling into this
        // fragment after its view is gone.
        if (viewModel != null && videoObserver != null) {
            viewModel.getVideo().removeObserver(videoObserver);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_center_home_fragment;
    }

}
