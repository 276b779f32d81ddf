/*
 * Bottom popup that shows one video's comments in two tabs, text and voice, with a header count
 * and a group-chat button. The constructor stores the video id, source, count and starting tab.
 * onCreate binds the views, starts the group lookup, gives both tab fragments one shared count
 * listener and attaches the pager 400 ms later. The lookup sets groupId and joined, which the
 * button's click handler reads to either open the chat or join. A successful join re-runs the
 * lookup to refresh the button, and dismissing the popup stops any voice playback.
 */
package com.qualanex.ext.ui.home;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.util.XPopupUtils;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.CheckGroupBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoStatusChange;
import com.qualanex.ext.kt.BaseBottomPopupView;
import com.qualanex.ext.kt.ViewNumberKt;
import com.qualanex.ext.utils.ChatHelper;
import com.qualanex.ext.widgets.BannerViewPager;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.TabPagerAdapter;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.widget.ConfirmDialog2;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class VideoComentViewPagerPop extends BaseBottomPopupView {
    private ImageView mCloseIv;
    private TextView mTitleView;
    private TextView mGroupChartTv;
    private TabLayout mTabLayout;
    private BannerViewPager mViewpager;
    private FragmentManager fragmentManager;
    /**
     * Titles and fragments are appended in matching order in onCreate: index 0 is text comments
     * and index 1 is voice, in both lists.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<BaseFragment<?>> fragments = new ArrayList<>();
    private String source;
    private String id;

    /**
     * Set by getGroupData. It is an empty string when the response has no group; otherwise it is
     * the id used to open or join the chat.
     */
    private String groupId;
    /**
     * Copied from the lookup response's isJoin. The click handler uses it to choose between
     * opening the chat and calling joinGroup.
     */
    private boolean joined;
    /**
     * Tab the pager selects when it is set up in onCreate.
     */
    private int initialPosition;
    /**
     * setTabIndex only stores the value; setViewPagerIndex stores it and also moves the pager.
     */
    private int tabIndex;
    /**
     * Decimal text that is parsed with Double.parseDouble every time the header is drawn, so a
     * non-numeric value throws NumberFormatException.
     */
    private String commentCount;
    private Context context;

    public final String getCommentCount() {
        return commentCount;
    }

    public final void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public final Context getCxt() {
        return context;
    }

    public final void setCxt(Context cxt) {
        this.context = cxt;
    }


    /**
     * Looks up the group for the current video id. The request runs on the io scheduler and is
     * checked by GroupTransformer; results are handled on the main thread because they update
     * mGroupChartTv.
     */
    public final void getGroupData() {
        RequestBean requestBean = new RequestBean("CommunityGroup", "1310");
        requestBean.put("video_id", id);
        ApiClient.getMainService()
                .checkGroup(requestBean.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(GroupTransformer.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResultBean<CheckGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(BaseResultBean<CheckGroupBean> bean) {
                        // A null group id is turned into an empty string, so the length checks
                        // here and in the click handler both treat it as "no group".
                        groupId = bean.getData().isGroup() == null ? "" : bean.getData().isGroup();
                        joined = bean.getData().isJoin();
                        // Three states, each of which shows the button: no group (unselected),
                        // already joined (selected, opens the chat), and not yet joined (selected,
                        // offers to join).
                        if (groupId.length() == 0) {
                            mGroupChartTv.setText("未开通群聊");
                            mGroupChartTv.setSelected(false);
                            ViewNumberKt.show(mGroupChartTv);
                        } else if (bean.getData().isJoin()) {
                            mGroupChartTv.setText("前往群聊");
                            mGroupChartTv.setSelected(true);
                            ViewNumberKt.show(mGroupChartTv);
                        } else {
                            mGroupChartTv.setText("+加入群聊");
                            mGroupChartTv.setSelected(true);
                            ViewNumberKt.show(mGroupChartTv);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    public final String getVideoId() {
        return id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.video_command_viewpager;
    }

    public final int getTabIndex() {
        return tabIndex;
    }

    public final void setTabIndex(int index) {
        this.tabIndex = index;
    }

    @Override
    protected List<String> getInternalFragmentNames() {
        return Arrays.asList("VideoCommentTextFragment", "VideoCommentVoiceFragment");
    }

    // Binds the views and sets up the text and voice comment tabs.
    @Override
    protected void onCreate() {
        super.onCreate();
        mCloseIv = findViewById(R.id.closeIv);
        mTitleView = findViewById(R.id.title_view);
        mGroupChartTv = findViewById(R.id.groupChartTv);
        mTabLayout = findViewById(R.id.tabLayout);
        mViewpager = findViewById(R.id.viewpager333);
        // The lookup starts only after mGroupChartTv is bound, since the response handler writes
        // to it.
        getGroupData();
        mCloseIv.setOnClickListener(v -> dismiss());
        mGroupChartTv.setOnClickListener(v -> {
            // A click does nothing while there is no group. Otherwise it opens the chat if the
            // user has already joined, or sends a join request.
            if (groupId.length() > 0) {
                if (joined) {
                    ChatHelper.startGroupChat(getContext(), groupId, "");
                } else {
                    joinGroup();
                }
            }
        });

        titles.add("文字评论");
        titles.add("语音消息");
        // The header shows commentCount formatted by ViewNumberKt.formatDouble, followed by the
        // label.
        mTitleView.setText(ViewNumberKt.formatDouble(Double.parseDouble(commentCount)) + "条评论");
        // Both tabs share this listener. A report whose first argument is true is ignored.
        // Otherwise the count becomes the new commentCount, the header is redrawn, and
        // VideoStatusChange posts the new count for this video id.
        CommentCountListener listener = (silent, count) -> {
            if (!silent) {
                setCommentCount(String.valueOf(count));
                mTitleView.setText(ViewNumberKt.formatDouble(Double.parseDouble(getCommentCount())) + "条评论");
                VideoStatusChange.postCommentEvent(getVideoId(), getCommentCount());
            }
        };
        fragments.add(VideoCommentTextFragment.Companion.newInstance(id, source).setCountListener(listener));
        fragments.add(VideoCommentVoiceFragment.Companion.newInstance(id, source).setCountListener(listener));
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager, fragments, titles);
        // Pager setup is posted on mCloseIv with a 400 ms delay, and initialPosition picks the
        // starting tab.
        mCloseIv.postDelayed(()->mViewpager.setupBannerWithTabs(adapter, mTabLayout, initialPosition),400);

    }


    /**
     * Sends a join request for groupId, so it relies on getGroupData having set that value. On
     * success it offers to open the chat or stay, and refreshes the group state.
     */
    public final void joinGroup() {
        RequestBean requestBean = new RequestBean("CommunityGroup", "1600");
        requestBean.put("id", groupId);
        ApiClient.getMainService()
                .joinGroup(requestBean.getRequestBody())
                .subscribeOn(Schedulers.io())
                .compose(JoinTransformer.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResultBean<Object>>() {

                    @Override
                    public void onResult(BaseResultBean<Object> bean) {
                        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2(getContext(), "加入群聊成功！") {
                            @Override
                            public void onConfirm() {
                                // Opens the chat first, then lets ConfirmDialog2 finish its own
                                // confirm handling.
                                ChatHelper.startGroupChat(getContext(), groupId, "");
                                super.onConfirm();
                            }
                        };
                        confirmDialog2.setCancelText("留在当前页");
                        confirmDialog2.setConfirmText("前往群聊");
                        confirmDialog2.show();
                        // Fetches the group again so that joined becomes true and the button
                        // changes to its joined label. This runs while the dialog is still
                        // showing.
                        getGroupData();
                    }
                });
    }


    /**
     * Passes a null context and leaves id, source, commentCount and fragmentManager unset; only
     * the six-argument constructor fills them.
     */
    protected VideoComentViewPagerPop() {
        super(null);
    }

    /**
     * id is the video's id and source its author's user id; commentCount must be numeric.
     */
    public VideoComentViewPagerPop(Context cxt, FragmentManager fragmentManager, String id, String source, String commentCount, int initialPosition) {
        super(cxt);
        // Kept in its own field so getCxt and setCxt can expose it, and release can clear it.
        this.context = cxt;
        this.fragmentManager = fragmentManager;
        this.id = id;
        this.source = source;
        this.commentCount = commentCount;
        this.initialPosition = initialPosition;
    }

    @Override
    protected int getMaxHeight() {
        // The popup is capped at 70% of the window height; for example, a 2000 px window gives
        // 1400.
        int height = (int) (XPopupUtils.getWindowHeight(getContext()) * 0.7f);
        Log.e("height", height + "");
        return height;
    }

    /**
     * mViewpager is bound in onCreate(), so this must not be called before then.
     */
    public final void setViewPagerIndex(int anInt) {
        this.tabIndex = anInt;
        // There are two tabs, so the valid indexes are 0 (text) and 1 (voice).
        mViewpager.setCurrentItem(tabIndex);
    }

    // Stops any voice message that is still playing.
    @Override
    protected void onDismiss() {
        // Reads the static VoicePlayer.current and stops it only when it is set.
        VoicePlayer current = VoicePlayer.current;
        if (current != null) {
            current.stopPlayback();
        }
    }

    @Override
    protected void onShow() {
        super.onShow();

    }


    public final void release() {
        // super.onDismiss() bypasses the override above, so voice playback is not stopped here.
        super.onDismiss();
        // Clears the fragment manager and context; getCxt returns null after this.
        this.fragmentManager = null;
        this.context = null;
    }

    /**
     * Callback that the comment fragments use to report a new total. When the first argument is
     * true, the popup leaves its count unchanged.
     */
    public interface CommentCountListener {
        void onCountChanged(boolean dismiss, long count);
    }
}
