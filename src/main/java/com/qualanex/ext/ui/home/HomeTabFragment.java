/*
 * Shows one vertical, full-screen feed of videos for the feed type passed in its arguments, paging
 * through the server list as the user swipes. Requests go through loadVideos: page 1 replaces the
 * list and later pages append to it. The refreshing, loadingMore and noMoreData flags decide when
 * pull-to-refresh, load-more and a prefetch near the end may start. Page changes publish the
 * current video, position and loading state into a HomeVideoViewModel scoped to the activity, so
 * every feed in that activity writes to the same instance. VideoStatusChange events from EventBus
 * update the list, and preloading follows the swipe direction once scrolling stops.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoStatusChange;
import com.qualanex.ext.utils.ActivityNav;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.video.player.VerticalViewPager;
import com.qualanex.ext.video.player.cache.preload.VideoPreloader;
import com.qualanex.ext.widgets.DYLoadingView;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ErrorMsgBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One vertical video feed whose request carries the "type" argument and the page. It pages through
 * results and publishes the current video and position to the shared HomeVideoViewModel.
 */
public class HomeTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener, OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    @BindView(R.id.vvp)
    VerticalViewPager productPager;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.home_time_tv)
    TextView home_time_tv;
    @BindView(R.id.loadingView)
    DYLoadingView loadingView;
    @BindView(R.id.home_search_iv)
    ImageView homeSearchIv;
    /**
     * The list the pager adapter is built on; a refresh clears and refills this same object rather
     * than replacing it.
     */
    private List<HomeVideoBean> videos = new ArrayList<>();
    private HomeVideoPagerAdapter pagerAdapter;
    /**
     * Index of the last selected page; onPageSelected compares the new index against it before
     * overwriting it.
     */
    private int currentPosition;
    /**
     * A value of 1 means a fresh load that replaces the list. Load-more increments it before the
     * request, and an error on that request decrements it again.
     */
    private int page = 1;
    /**
     * Sent as the "type" request field; it is "1" when the fragment has no arguments.
     */
    private String type;
    /**
     * refreshing and loadingMore mark a request in flight of each kind; noMoreData is set when a
     * page comes back empty and blocks further prefetch and load-more.
     */
    private boolean refreshing, loadingMore, noMoreData;
    /**
     * Advanced on each refresh; responses to requests started before it are ignored.
     */
    private int loadGeneration;
    /**
     * Obtained from the activity in processLogic, so all feeds of the activity share it.
     */
    HomeVideoViewModel viewModel;
    Unbinder unbinder;

    @Override
    public void onDestroy() {
        // Balances the EventBus registration done in processLogic.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls every bound view; requests are bound to DESTROY_VIEW, so their callbacks
        // stop arriving from this point.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_tab;
    }

    @Override
    protected int getStatusViewMarginTop() {
        return 0;
    }


    /**
     * handleData is given the video list and returns whether the event applied to it. On true, the
     * shared position value goes up by one (null becomes 0, 4 becomes 5) so its observers react;
     * postValue delivers the new value later on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoStatusChange event) {
        if (VideoStatusChange.handleData(event, videos)) {
            int count = viewModel.getPosition().getValue() == null ? 0 : viewModel.getPosition().getValue() + 1;
            viewModel.getPosition().postValue(count);
        }
    }

    /**
     * The loading flag follows visibility, true when shown and false when hidden; viewModel is
     * null until processLogic runs, hence the check.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewModel != null) {
            viewModel.getLoading().setValue(!hidden);
        }
    }

    /**
     * Once the pager settles, VideoPreloader preloads around currentPosition in the direction last
     * scrolled; any drag or settling state cancels that preload.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            VideoPreloader.getInstance(context).preload(currentPosition, scrollingUp);
        } else {
            VideoPreloader.getInstance(context).cancelPreload(currentPosition, scrollingUp);
        }
    }

    private boolean scrollingUp;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // While the reported page equals currentPosition nothing changes; a lower one, such as 2
        // while on 3, marks the swipe as upward.
        if (position == currentPosition) return;

        //position 和当前position不等时一定是发生了翻页
        scrollingUp = position < currentPosition;
    }

    @Override
    public void onPageSelected(int position) {
        // Publishes the new video first, so the shared video matches the page just shown.
        setCurrentVideo(videos.get(position));
        if (refreshLayout != null) {
            // Pull-to-refresh is allowed only on the first video, and load-more only on the last
            // while more may exist; with 10 videos, index 9 enables load-more and index 8 does
            // not.
            refreshLayout.setEnableRefresh(position == 0);
            boolean enable = position == videos.size() - 1 && !noMoreData;
            refreshLayout.setEnableLoadMore(enable);
        }
        viewModel.getCount().setValue(position);
        // Prefetches the next page when the second-to-last video is reached moving forward. With
        // 10 videos, going from 7 to 8 starts it, but coming back from 9 to 8 does not, because
        // currentPosition still holds the old index at this point.
        if (position == videos.size() - 2 && !loadingMore && !refreshing && !noMoreData && currentPosition < position) {
            loadingMore = true;
            page++;
            loadVideos(true);

        }
        currentPosition = position;
        LogUtils.log("taglife" + currentPosition, "onPageSelected");
        // Any page change marks the feed as loading in the shared model.
        viewModel.getLoading().setValue(true);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (viewModel != null) {
            // Leaving the screen clears the shared loading flag; onResume sets it again only when
            // the fragment is visible and not hidden.
            viewModel.getLoading().setValue(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFragmentVisible && !isHidden) {
            if (viewModel != null) {
                viewModel.getLoading().setValue(true);
            }
        }
        AppPrefs.getTaskTime();
        AppPrefs.getAppTimestamp();
    }

    /**
     * Retry from the error view restarts at page 1 without touching loadGeneration, so a response
     * still in flight from before is also accepted.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        page = 1;
        loadVideos(false);
    }

    @Override
    public void onStart() {
        super.onStart();
          }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Views must be bound before the refresh layout and listeners are touched below. Both pull
     * gestures start disabled, and onPageSelected enables them per page.
     */
    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            type = getArguments().getString("type");
        } else {
            type = "1";
        }
        viewModel = ViewModelProviders.of(getActivity()).get(HomeVideoViewModel.class);
        // Resets the shared position and count to 0 each time a feed view is set up.
        viewModel.getPosition().setValue(0);
        viewModel.getCount().setValue(0);
        refreshLayout.getRefreshHeader();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        refreshLayout.setOnRefreshListener(this);
        // The first load is started before the EventBus registration just below.
        loadVideos(false);
        EventBus.getDefault().register(this);

        homeSearchIv.setOnClickListener(v -> ActivityNav.start(getActivity(),HomeSearchActivity.class));

        // The shared enabled flag switches swiping in the pager on or off, and turns
        // pull-to-refresh on only when it is set and the feed is on its first video.
        viewModel.getEnabled().observe(this, enable -> {
            if (enable != null) {
                boolean firstTab = currentPosition == 0;
                refreshLayout.setEnableRefresh(enable && firstTab);
                productPager.setCanScroll(enable);
            }
        });
    }

    /**
     * Bumping loadGeneration discards any response from requests started earlier, and clearing
     * loadingMore lets the next prefetch start once the refresh lands.
     */
    @Override
    public void reshData() {
        super.reshData();
        refreshing = true;
        loadingMore = false;
        loadGeneration++;
        page = 1;
        loadVideos(false);
    }

    /**
     * Triggered by the pull gesture, which is enabled only on the first video; the steps match
     * reshData.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        refreshing = true;
        loadingMore = false;
        loadGeneration++;
        page = 1;
        loadVideos(false);
    }

    /**
     * The type string is stored in the arguments and read back in processLogic.
     */
    public static HomeTabFragment newInstance(String type) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Driven by the load-more gesture, so it passes prefetch false and a successful append scrolls
     * the pager to the next video.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        loadingMore = true;
        page++;
        loadVideos(false);
    }

    void setCurrentVideo(HomeVideoBean displayVideo) {
        viewModel.getVideo().setValue(displayVideo);
    }

    /**
     * prefetch=true comes only from onPageSelected. onResult then skips the scroll, and onError
     * only rolls back page and loadingMore.
     */
    private void loadVideos(final boolean prefetch) {
        // Captured now and compared in both callbacks; a refresh in between changes loadGeneration
        // and makes this response stale.
        final int generation = loadGeneration;
        RequestBean bean = new RequestBean("Video", "1000");
        bean.put("type", type);
        bean.put("page", page);
        RequestBody body = bean.getRequestBody();
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so the
        // callbacks below do not run against unbound views.
        ApiClient.getMainService().getVideoList(body)
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe(new BaseObserver<BaseResultBean<List<HomeVideoBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<List<HomeVideoBean>> result) {
                        if (generation != loadGeneration) return;
                        // Which branch runs depends on page when the response arrives, not when
                        // the request was sent.
                        if (page == 1) {
                            refreshing = false;
                            if (refreshLayout != null) {
                                try {
                                    refreshLayout.finishRefresh();
                                } catch (Exception e) {
                                }
                            }
                            videos.clear();
                            if (result != null && result.getData() != null) {
                                videos.addAll(result.getData());
                            }
                            // An empty first page sets noMoreData, which keeps load-more and
                            // prefetch off.
                            noMoreData = videos.isEmpty();
                            // The first successful load creates the adapter on videos and attaches
                            // the page listener. Later refreshes keep that adapter, call
                            // resetPager, mark it for a full refresh and return to item 0.
                            if (pagerAdapter == null) {
                                pagerAdapter = new HomeVideoPagerAdapter(getChildFragmentManager(), videos);
                                productPager.setAdapter(pagerAdapter);
                                productPager.setOnPageChangeListener(HomeTabFragment.this);
                            } else {
                                resetPager();
                                pagerAdapter.setNeedsRefresh(true);
                                pagerAdapter.notifyDataSetChanged();
                                productPager.setCurrentItem(0);
                            }
                            // The first video is published here directly, because attaching an
                            // adapter or staying on item 0 does not fire onPageSelected.
                            if (!videos.isEmpty()) {
                                setCurrentVideo(videos.get(0));
                            }
                        } else {
                            loadingMore = false;
                            // An empty appended page ends load-more in the no-more-data state and
                            // disables the gesture; a non-empty one is appended without a full
                            // adapter refresh.
                            if (ListUtils.isEmpty(result.getData())) {
                                noMoreData = true;
                                refreshLayout.finishLoadMore(0, true, true);
                                refreshLayout.setEnableLoadMore(!noMoreData);
                            } else {
                                videos.addAll(result.getData());
                                noMoreData = false;
                                pagerAdapter.setNeedsRefresh(false);
                                pagerAdapter.notifyDataSetChanged();
                                refreshLayout.finishLoadMore(0, true, false);
                                // Only a user load-more moves the pager on to the next video; a
                                // prefetch leaves the user where they are.
                                if (!prefetch) {
                                    productPager.scrollToItem(currentPosition + 1, true);
                                }
                            }
                        }
                        // The initial loading indicator is hidden after the first accepted
                        // response of either kind.
                        if (loadingView.getVisibility() == View.VISIBLE) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (generation != loadGeneration) return;
                        // A user-started request passes the error to BaseObserver and finishes the
                        // matching gesture; a failed append is finished as unsuccessful and keeps
                        // more data possible.
                        if (!prefetch) {
                            super.onError(t);
                            if (page == 1) {
                                refreshing = false;
                                refreshLayout.finishRefresh();
                            } else {
                                page--;
                                noMoreData = false;
                                loadingMore = false;
                                refreshLayout.finishLoadMore(0, false, false);
                            }
                        } else {
                            page--;
                            loadingMore = false;
                        }
                        // With nothing on screen, the error view offers a retry, which arrives in
                        // onRetryLoad.
                        if (videos.isEmpty()) {
                            loadingView.setVisibility(View.GONE);
                            ErrorMsgBean errorMsgBean = new ErrorMsgBean();
                            errorMsgBean.setCanRetry(true);
                            errorMsgBean.setErrorMsg("网络异常,请重新加载");
                            onReLoadErrorShow(errorMsgBean);
                        }
                    }
                });
    }

    /**
     * Empty here; it is called on each refresh that reuses the adapter, just before the adapter is
     * notified.
     */
    protected void resetPager() {

    }
}
