/*
 * Full-screen vertical video pager that opens on a list and position passed through intent extras,
 * then pages further results from getHomeVideoList using the JSON request it was started with. The
 * pager adapter shares the videoList instance, so every load clears or appends to that list in
 * place and then notifies the adapter. The page, lastId, noMore, refreshing and loadingMore fields
 * form the paging state: pull-to-refresh, and with canRefresh a change of the view model's total,
 * restart at page 1, while load-more and reaching the second-to-last item fetch the next page.
 * View model LiveData carries the selected count, a loading flag and scroll enabling, and an
 * EventBus subscription held between onStart and onStop applies VideoStatusChange events to the
 * list.
 */
package com.qualanex.ext.ui.home;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoStatusChange;
import com.qualanex.ext.kt.BaseActivityKt;
import com.qualanex.ext.video.player.VerticalViewPager;
import com.qualanex.ext.video.player.cache.preload.VideoPreloader;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ListUtils;
import com.qualanex.toolslibrary.utils.LogUtils;
import com.qualanex.toolslibrary.utils.StatusBarUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class VideoListDetailActivity extends BaseActivityKt implements ViewPager.OnPageChangeListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * Holds the start helpers that pack arguments into the intent extras initView reads.
     */
    public static final VideoListDetailActivity.Companion Companion = new VideoListDetailActivity.Companion();
    private HomeVideoViewModel viewModel;
    private HomeVideoPagerAdapter adapter;
    private VerticalViewPager viewPager;
    /**
     * Replaced by the intent's list in initView and then handed to the adapter; after that it is
     * only cleared or appended to, so the adapter keeps seeing the same instance.
     */
    private List<HomeVideoBean> videoList;
    /**
     * Index of the last selected page; feeds the preloader and is the base for the one-step
     * advance after a user load-more.
     */
    private int currentPosition;
    private Context context;
    /**
     * Paging cursor written into the request; "0" starts over, and each successful response
     * replaces it with its own lastId.
     */
    private String lastId;
    /**
     * One-based page sent with the request; raised before each next-page load and lowered again if
     * that load fails.
     */
    private int page;
    /**
     * True from onRefresh until the page-1 response or error arrives; while set, onPageSelected
     * does not prefetch.
     */
    private boolean refreshing;
    /**
     * Starts as the negation of the caller's hasMore, then is set from each response's current and
     * last page.
     */
    private boolean noMore;
    /**
     * Direction of the latest drag, true when moving toward a lower index; passed with
     * currentPosition to the preloader.
     */
    private boolean scrollUp;
    /**
     * Request parsed from the "params" extra; loadVideoList rewrites page and lastId inside its
     * "data" object before every post.
     */
    private JSONObject paramsJson;
    /**
     * True only when the request JSON has a non-empty module; without it, pull-to-refresh and
     * pull-to-load-more stay disabled and a total change closes the screen instead of reloading.
     */
    private boolean canRefresh;
    /**
     * Guards against a second next-page request while one is running; set before the request and
     * cleared on its result or error.
     */
    private boolean loadingMore;
    private SmartRefreshLayout refreshLayout;
    private TextView topicTv;
    private TextView titleTv;
    private TextView homeTimeTv;
    private TextView moreTv;
    private LinearLayout titleLayout;
    private LinearLayout topLayout;
    private ProgressBar progressBar;
    private FrameLayout rootLayout;
    private ImageView backIv;
    private ImageView searchIv;

    /**
     * Defaults hold until initView: the list is replaced by the "list" extra, while lastId and
     * page are overwritten only when the request JSON names a module.
     */
    public VideoListDetailActivity() {
        this.videoList = new ArrayList<>();
        this.lastId = "0";
        this.page = 1;
        this.canRefresh = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread. handleData applies the event to videoList and reports whether
     * anything changed; only then is the position LiveData moved on by one, posting 0 when it has
     * no value, so 3 becomes 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(VideoStatusChange event) {
        boolean update = VideoStatusChange.handleData(event, this.videoList);
        if (update) {
            int pos;
            if (this.viewModel.getPosition().getValue() == null) {
                pos = 0;
            } else {
                pos = this.viewModel.getPosition().getValue() + 1;
            }

            this.viewModel.getPosition().postValue(pos);
        }
    }

    /**
     * State 0 is the idle state: once the pager settles, preloading starts around currentPosition
     * in the last drag direction, and any dragging or settling state cancels it for the same
     * position and direction.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 0) {
            VideoPreloader.getInstance(this.context).preload(this.currentPosition, this.scrollUp);
        } else {
            VideoPreloader.getInstance(this.context).cancelPreload(this.currentPosition, this.scrollUp);
        }
    }

    /**
     * The reported position is the topmost page on screen, so dragging back from page 5 reports 4
     * and sets scrollUp; when it equals currentPosition the previous direction is kept.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position != this.currentPosition) {
            this.scrollUp = position < this.currentPosition;
        }
    }

    @Override
    public void onPageSelected(int position) {
        this.showVideoInfo(this.videoList.get(position));
        // Refresh is offered only on the first page and load-more only on the last one while more
        // data exists, both also requiring canRefresh.
        if (this.refreshLayout != null) {
            this.refreshLayout.setEnableRefresh(position == 0 && this.canRefresh);
            boolean enableLoadMore = position == this.videoList.size() - 1 && !this.noMore && this.canRefresh;
            this.refreshLayout.setEnableLoadMore(enableLoadMore);
        }

        this.viewModel.getCount().setValue(position);
        // Prefetch on reaching the second-to-last item: with 10 videos, selecting index 8 requests
        // the next page with keepPosition true, so the pager stays put and errors are not shown.
        // This check runs before currentPosition is updated.
        if (position == this.videoList.size() - 2 && !this.loadingMore && !this.refreshing && !this.noMore) {
            this.loadingMore = true;
            ++this.page;
            this.loadVideoList(true);
        }

        this.currentPosition = position;
        LogUtils.debug("taglife" + this.currentPosition, "onPageSelected");
        // onPause switches this same loading flag off and onResume switches it back on.
        this.viewModel.getLoading().setValue(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the time before initView assigns viewModel.
        if (this.viewModel != null) {
            this.viewModel.getLoading().setValue(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.viewModel != null) {
            this.viewModel.getLoading().setValue(true);
        }

        // second argument left at its default value
        this.viewModel.checkLogin(this, null);
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        // Reloads from page 1, but unlike onRefresh it leaves lastId at its current value.
        this.page = 1;
        this.loadVideoList(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so VideoStatusChange events posted while the screen is
        // stopped never reach onEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_list_activity;
    }

    @Override
    protected int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        try {
            this.context = this;
            StatusBarUtils.setStatusBarAlpha(this, 0);
            this.backIv = this.findViewById(R.id.backIv);
            this.backIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    VideoListDetailActivity.this.finish();
                }
            });
            this.viewPager = this.findViewById(R.id.vvp);
            this.refreshLayout = (SmartRefreshLayout) this.findViewById(R.id.refresh_layout);
            this.homeTimeTv = this.findViewById(R.id.home_time_tv);
            this.progressBar = this.findViewById(R.id.progress_bar_healthy);
            this.backIv = this.findViewById(R.id.backIv);
            this.searchIv = this.findViewById(R.id.home_search_iv);
            this.topicTv = this.findViewById(R.id.huatiTv);
            this.titleTv = this.findViewById(R.id.home_title_tv);
            this.moreTv = this.findViewById(R.id.home_more_tv);
            this.titleLayout = this.findViewById(R.id.titleLl);
            this.topLayout = this.findViewById(R.id.top_ll);
            this.rootLayout = this.findViewById(R.id.root_viewiew);
            // The intent must carry a "list" extra and a "params" string holding JSON; a malformed
            // string makes JSONObject throw, and that is rethrown unchecked below.
            this.videoList = this.getIntent().getParcelableArrayListExtra("list");
            this.noMore = this.getIntent().getBooleanExtra("noMore", false);
            // position must index into that list, since it picks the first item shown.
            this.currentPosition = this.getIntent().getIntExtra("position", 0);
            String params = this.getIntent().getStringExtra("params");
            this.paramsJson = new JSONObject(params);
            String module = this.paramsJson.optString("module");
            // With a module, the data object must exist and its page must parse as an int:
            // {"module":"m","data":{"page":"2","lastId":"15"}} sets page 2 and lastId "15".
            if (module.length() > 0) {
                this.canRefresh = true;
                this.lastId = this.paramsJson.optJSONObject("data").optString("lastId");
                String pageValue = this.paramsJson.optJSONObject("data").optString("page");
                this.page = Integer.parseInt(pageValue);
            } else {
                this.canRefresh = false;
            }

            this.viewModel = ViewModelProviders.of(this).get(HomeVideoViewModel.class);
            // Intent extras go to the view model under its own setter names; missing strings
            // become empty, type defaults to 1 and both booleans to false.
            this.viewModel.setPageToken(this.getIntent().getStringExtra("userId") == null ? "" : this.getIntent().getStringExtra("userId"));
            this.viewModel.setSearchKey(this.getIntent().getStringExtra("giftUid") == null ? "" : this.getIntent().getStringExtra("giftUid"));
            this.viewModel.onPositionChanged(this.getIntent().getIntExtra("type", 1));
            this.viewModel.onVisibilityChanged(this.getIntent().getBooleanExtra("canCancle", false));
            // position and count start at 0; onEvent increments position and onPageSelected writes
            // the selected index into count.
            this.viewModel.getPosition().setValue(0);
            this.viewModel.getCount().setValue(0);
            this.viewModel.setAutoPlay(false);
            this.viewModel.setFinished(this.getIntent().getBooleanExtra("canedit", false));
            this.refreshLayout.getRefreshHeader();
            this.refreshLayout.setEnableRefresh(this.canRefresh);
            // Load-more stays off until onPageSelected reaches the last item.
            this.refreshLayout.setEnableLoadMore(false);
            this.refreshLayout.setOnLoadMoreListener(this);
            this.refreshLayout.setOnRefreshListener(this);
            // The adapter receives the same list object that later loads clear and extend, so
            // loads only need notifyDataSetChanged.
            this.adapter = new HomeVideoPagerAdapter(this.getSupportFragmentManager(), this.videoList);
            this.viewPager.setAdapter(this.adapter);
            this.viewPager.setOnPageChangeListener(this);
            this.viewPager.setCurrentItem(this.currentPosition);
            // The info panel is filled directly for the starting item; an empty list skips it.
            if (!this.videoList.isEmpty()) {
                this.showVideoInfo(this.videoList.get(this.currentPosition));
            }

            // A non-null total restarts paging at page 1 with lastId "0" when refreshing is
            // allowed; otherwise the screen shows a toast and closes. Both paths report RESULT_OK.
            this.viewModel.getTotal().observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer it) {
                    if (it != null) {
                        if (VideoListDetailActivity.this.canRefresh) {
                            VideoListDetailActivity.this.page = 1;
                            VideoListDetailActivity.this.lastId = "0";
                            // Seen by callers that started this screen with request code 200.
                            VideoListDetailActivity.this.setResult(Activity.RESULT_OK);
                            VideoListDetailActivity.this.loadVideoList(false);
                        } else {
                            VideoListDetailActivity.this.showToast("编辑成功");
                            VideoListDetailActivity.this.setResult(Activity.RESULT_OK);
                            VideoListDetailActivity.this.finish();
                        }
                    }
                }
            });
            // Only a true value reports RESULT_OK; false and null leave the result as it was.
            this.viewModel.getHasMore().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    if (it != null) {
                        if (it) {
                            VideoListDetailActivity.this.setResult(Activity.RESULT_OK);
                        }
                    }
                }
            });
            this.viewModel.getEnabled().observe(this, new Observer<Boolean>() {
                @Override
                public final void onChanged(Boolean it) {
                    if (it != null) {
                        // Refresh follows the value only when canRefresh holds and stays off
                        // otherwise, while pager scrolling always follows it: canRefresh false
                        // with true gives refresh off, scrolling on.
                        SmartRefreshLayout layout = VideoListDetailActivity.this.refreshLayout;
                        Boolean enableRefresh;
                        if (VideoListDetailActivity.this.canRefresh) {
                            enableRefresh = it;
                        } else {
                            enableRefresh = VideoListDetailActivity.this.canRefresh;
                        }

                        layout.setEnableRefresh(enableRefresh);
                        VideoListDetailActivity.this.viewPager.setCanScroll(it);
                    }
                }
            });
        } catch (JSONException e) {
            // sneakyThrow throws the exception itself; its RuntimeException return type lets this
            // line be written as a throw, so the compiler treats the branch as ending.
            throw sneakyThrow(e);
        }
    }

    /**
     * Writes page and lastId into paramsJson's "data" object in place and posts the whole JSON, so
     * later calls build on these values. When keepPosition is true, the pager does not advance
     * after a load-more and errors are not reported.
     */
    private final void loadVideoList(final boolean keepPosition) {
        try {
            // getJSONObject throws when the request has no data object, and that exception is
            // rethrown unchecked at the end of this method.
            JSONObject data = this.paramsJson.getJSONObject("data");
            data.put("page", this.page);
            data.put("lastId", this.lastId);
            String json = this.paramsJson.toString();
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            // The request runs on the io scheduler, ResultTransformer passes each response through
            // ApiClient.checkResult, callbacks run on the main thread, and the stream ends when
            // the activity reaches DESTROY.
            ApiClient.getMainService().getHomeVideoList(body).subscribeOn(io.reactivex.schedulers.Schedulers.io()).compose(ResultTransformer.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseResultBean<BaseListBean<HomeVideoBean>>>() {
                @Override
                public void onResult(BaseResultBean<BaseListBean<HomeVideoBean>> result) {
                    // noMore compares the server's page strings as integers: current "3" with last
                    // "3" gives true; a non-numeric value throws here.
                    VideoListDetailActivity.this.lastId = result.getData().getLastId();
                    int currentPage = Integer.parseInt(result.getData().getCurrentPage());
                    VideoListDetailActivity.this.noMore = currentPage >= Integer.parseInt(result.getData().getLastPage());
                    if (VideoListDetailActivity.this.page == 1) {
                        // With autoPlay off, an empty first page closes the screen instead of
                        // leaving an empty pager.
                        if (!VideoListDetailActivity.this.viewModel.getAutoPlay()) {
                            if (result.getData().getList().isEmpty()) {
                                VideoListDetailActivity.this.finish();
                                return;
                            }
                        }

                        VideoListDetailActivity.this.refreshing = false;
                        if (VideoListDetailActivity.this.refreshLayout != null) {
                            // Exceptions from finishing the refresh animation are swallowed so the
                            // list update below still runs.
                            try {
                                VideoListDetailActivity.this.refreshLayout.finishRefresh();
                            } catch (Exception ignored) {
                            }
                        }

                        // A refresh replaces the contents in place and marks the adapter with
                        // needsRefresh true, while appends below pass false.
                        VideoListDetailActivity.this.videoList.clear();
                        if (result.getData() != null) {
                            List<HomeVideoBean> loaded = result.getData().getList();
                            VideoListDetailActivity.this.videoList.addAll(loaded);
                        }

                        if (!VideoListDetailActivity.this.videoList.isEmpty()) {
                            VideoListDetailActivity.this.showVideoInfo(VideoListDetailActivity.this.videoList.get(0));
                        }

                        VideoListDetailActivity.this.adapter.setNeedsRefresh(true);
                        VideoListDetailActivity.this.adapter.notifyDataSetChanged();
                    } else {
                        VideoListDetailActivity.this.loadingMore = false;
                        // finishLoadMore takes delay, success and noMoreData: an empty page ends
                        // with the no-more-data footer, and load-more stays enabled only if the
                        // server said more pages remain.
                        if (ListUtils.isEmpty(result.getData().getList())) {
                            VideoListDetailActivity.this.refreshLayout.finishLoadMore(0, true, true);
                            VideoListDetailActivity.this.refreshLayout.setEnableLoadMore(!VideoListDetailActivity.this.noMore);
                        } else {
                            List<HomeVideoBean> loaded = result.getData().getList();
                            VideoListDetailActivity.this.videoList.addAll(loaded);
                            VideoListDetailActivity.this.adapter.setNeedsRefresh(false);
                            VideoListDetailActivity.this.adapter.notifyDataSetChanged();
                            VideoListDetailActivity.this.refreshLayout.finishLoadMore(0, true, false);
                            // Only a user load-more moves the pager one step: at index 9 of 10,
                            // ten appended videos are followed by a scroll to index 10. A silent
                            // prefetch leaves the position alone.
                            if (!keepPosition) {
                                VideoListDetailActivity.this.viewPager.scrollToItem(VideoListDetailActivity.this.currentPosition + 1, true);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A user-started load gets BaseObserver's error handling; a failed next page
                    // rolls page back by one and reopens loading so the same page is asked for
                    // again.
                    if (!keepPosition) {
                        super.onError(e);
                        if (VideoListDetailActivity.this.page == 1) {
                            VideoListDetailActivity.this.refreshing = false;
                            VideoListDetailActivity.this.refreshLayout.finishRefresh();
                        } else {
                            VideoListDetailActivity.this.page = VideoListDetailActivity.this.page - 1;
                            VideoListDetailActivity.this.noMore = false;
                            VideoListDetailActivity.this.loadingMore = false;
                            VideoListDetailActivity.this.refreshLayout.finishLoadMore(0, false, false);
                        }
                    } else {
                        // A failed silent prefetch only undoes the page increment, e.g. 3 back to
                        // 2, and clears loadingMore, so selecting the second-to-last item again
                        // retries it.
                        VideoListDetailActivity.this.page = VideoListDetailActivity.this.page - 1;
                        VideoListDetailActivity.this.loadingMore = false;
                    }
                }
            });
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // refreshing blocks the prefetch in onPageSelected until the page-1 result or error clears
        // it.
        this.refreshing = true;
        this.page = 1;
        this.lastId = "0";
        this.loadVideoList(false);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // loadingMore is set before raising page so onPageSelected cannot start a second request
        // for the same page.
        this.loadingMore = true;
        ++this.page;
        this.loadVideoList(false);
    }

    public final void showVideoInfo(HomeVideoBean bean) {
        StringBuilder builder = new StringBuilder();
        // A non-empty typeName becomes the topic label and both labels get no-op listeners;
        // getTypeName must not return null, since length is called on it.
        if (bean.getTypeName().length() != 0) {
            this.topicTv.setText(bean.getTypeName());
            this.topicTv.setBackgroundResource(R.drawable.fenlei_bk);
            this.topicTv.setOnClickListener(EmptyTopicClickListener.INSTANCE);
            this.moreTv.setOnClickListener(EmptyMoreClickListener.INSTANCE);
        } else {
            // Otherwise the label shows the default topic text and, when the description has no
            // '#' of its own, each talk is prefixed as a hashtag: talks a and b with desc hi give
            // "#a  #b  hi".
            this.topicTv.setBackgroundResource(R.drawable.home_topic_bg);
            this.topicTv.setText("话题");
            if (!StringsKt.contains((CharSequence) bean.getDesc(), (CharSequence) "#", false)) {
                for (String talk : bean.getTalks()) {
                    builder.append("#");
                    builder.append(talk);
                    builder.append("  ");
                }
            }

            if (!bean.getTalks().isEmpty()) {
                LogUtils.debug("talk", bean.getTalks().get(0));
            }
            this.topicTv.setOnClickListener(TopicClickListener.INSTANCE);
            this.moreTv.setOnClickListener(MoreClickListener.INSTANCE);
        }

        new StringBuilder().append(bean.getTalkNum()).append("/").append(bean.getCateNum()).append(">");
        builder.append(bean.getDesc());
        this.titleTv.setText(builder.toString());
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Builds the intent extras that initView reads; the list argument must really be an ArrayList,
     * or the cast throws.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * Starts from any context with canEdit false; canCancle is never written on this path, so
         * initView reads its default false.
         */
        public final void start(Context context, List<HomeVideoBean> resouse, int position, boolean hasMore, RequestBean params, String userId, String giftUid, int type) {
            this.startFromContext(context, resouse, position, hasMore, params, userId, false, giftUid, type);
        }

        /**
         * Applies defaults for omitted arguments, each set bit in mask marking one: 4 position 0,
         * 8 hasMore true, 32 userId "", 64 giftUid "", 128 type 1. Mask 36 defaults only position
         * and userId.
         */
        public static void start$default(VideoListDetailActivity.Companion companion, Context context, List list, int position, boolean hasMore, RequestBean params, String userId, String giftUid, int type, int mask, Object marker) {
            if ((mask & 4) != 0) {
                position = 0;
            }

            if ((mask & 8) != 0) {
                hasMore = true;
            }

            if ((mask & 32) != 0) {
                userId = "";
            }

            if ((mask & 64) != 0) {
                giftUid = "";
            }

            if ((mask & 128) != 0) {
                type = 1;
            }

            companion.start(context, list, position, hasMore, params, userId, giftUid, type);
        }

        public final void startFromFragment(Fragment context, List<HomeVideoBean> resouse, int position, boolean hasMore, RequestBean params, String userId, boolean canEdit, boolean canCancel, String giftUid, int type) {
            ArrayList<HomeVideoBean> list = (ArrayList<HomeVideoBean>) resouse;
            Intent intent = new Intent(context.getContext(), VideoListDetailActivity.class);
            intent.putParcelableArrayListExtra("list", list);
            // noMore is stored as the negation of hasMore, and params must serialize to JSON that
            // initView can parse. Results return to the fragment under request code 200.
            intent.putExtra("noMore", !hasMore);
            intent.putExtra("params", params.toString());
            intent.putExtra("position", position);
            intent.putExtra("userId", userId);
            intent.putExtra("canedit", canEdit);
            intent.putExtra("canCancle", canCancel);
            intent.putExtra("giftUid", giftUid);
            intent.putExtra("type", type);
            context.startActivityForResult(intent, 200);
        }

        public final void startFromContext(Context context, List<HomeVideoBean> resouse, int position, boolean hasMore, RequestBean params, String userId, boolean canEdit, String giftUid, int type) {
            ArrayList<HomeVideoBean> list = (ArrayList<HomeVideoBean>) resouse;
            Intent intent = new Intent(context, VideoListDetailActivity.class);
            intent.putParcelableArrayListExtra("list", list);
            intent.putExtra("noMore", !hasMore);
            intent.putExtra("params", params.toString());
            intent.putExtra("position", position);
            intent.putExtra("userId", userId);
            intent.putExtra("canedit", canEdit);
            intent.putExtra("giftUid", giftUid);
            intent.putExtra("type", type);
            // An Activity context starts for result with code 200; any other context needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity and gets no result back.
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, 200);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
