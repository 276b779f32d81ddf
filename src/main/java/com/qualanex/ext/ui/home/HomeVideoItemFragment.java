/*
 * Shows one video page. It binds the item passed in its arguments to the layout's views, preloads
 * and plays the video, and keeps the counts, like button, comment sheet and owner controls in step
 * with that item. Playback is steered from outside through the activity-scoped
 * HomeVideoViewModel's loading LiveData and EventBus MessageEvents. Only the page whose position
 * equals the model's count acts on them fully; other pages just pause. processLogic must run once
 * the root view exists, because bindViews fills the view fields everything else reads.
 * onDestroyView undoes the observers, player setup and preload. The static getters give this
 * package's helper classes access to private state.
 */
package com.qualanex.ext.ui.home;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.lxj.xpopup.XPopup;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.User;
import com.qualanex.ext.kt.CachedFragment;
import com.qualanex.ext.kt.ViewNumberKt;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.video.player.cache.preload.VideoPreloader;
import com.qualanex.ext.video.player.controller.MyVideoView;
import com.qualanex.ext.video.player.controller.TikTokController;
import com.qualanex.ext.video.player.render.TextureRenderViewFactory;
import com.qualanex.ext.widgets.AnimationImageView;
import com.qualanex.ext.widgets.TikTokViewWithLike;
import com.qualanex.ext.widgets.likebutton.LikeButton;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.utils.ImageLoader2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

public final class HomeVideoItemFragment extends CachedFragment {
    /**
     * Obtained from the activity's ViewModelProviders in getLayoutId, so every fragment of that
     * activity shares the same instance.
     */
    private HomeVideoViewModel viewModel;
    /**
     * This page's index from the pos argument. It is compared with the model's count value to
     * decide whether this page is the current one.
     */
    private int position;
    /**
     * Becomes true once playVideo has given the player its URL and started it. After that, resume
     * is used instead of another playVideo. It is reset in processLogic and onDestroyView.
     */
    private boolean started;
    private HomeVideoBean item;
    /**
     * Both observers are kept in fields so onDestroyView can remove them from the model's
     * LiveData.
     */
    private Observer<Boolean> pauseObserver;
    private Observer<Integer> positionObserver;
    /**
     * Created once per fragment instance in processLogic and reused if the view is recreated. It
     * also mirrors playback progress into progressBar.
     */
    private TikTokController tikTokController;
    /**
     * The comment sheet from the last tap. onHide releases it and drops the reference.
     */
    private VideoComentViewPagerPop commentPop;
    private LikeButton mHomeThumbsUpIv;
    private TextView mHomeThumbsUpTv;
    private TextView mHomeCommentTv;
    private ImageView mHomeAvatarIv;
    private ImageView musicIv;
    private TextView mHomeNameTv;
    private ProgressBar progressBar;
    private MyVideoView myVideoView;
    /**
     * Main-thread coroutine scope, cancelled first in onDestroyView.
     */
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();
    private TikTokViewWithLike mTiktokView;
    private TextView mHomeTitleTv;
    private ImageView mHomeRewardIv;
    private TextView mHomeRewardTv;
    private LinearLayout rewardLl;
    private LinearLayout commentLl;
    private ImageView mHomeShareIv;
    private TextView mHomeShareTv;
    private LinearLayout shareLl;
    private TextView mHomeMusicTv;
    private AnimationImageView mRemarkAuthorIv;
    private FrameLayout container;
    private LinearLayout deleteLl;
    private ImageView zhidingIv;
    private TextView zhidingTv;
    private LinearLayout zhidingLl;
    private LinearLayout manageLl;

    private HashMap _$_cachedViews;

    static {
        new Companion(null);
    }

    public static final Context getFragmentContext(HomeVideoItemFragment fragment) {
        return fragment.context;
    }

    /**
     * getItem and the other getters of late-initialized fields below throw
     * UninitializedPropertyAccessException instead of returning null. getFragmentContext,
     * getController and getPosition return the raw value.
     */
    public static final HomeVideoBean getItem(HomeVideoItemFragment fragment) {
        HomeVideoBean bean = fragment.item;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        return bean;
    }

    public static final TikTokController getController(HomeVideoItemFragment fragment) {
        // Returns null until processLogic creates the controller; the state listener checks for
        // that.
        return fragment.tikTokController;
    }

    public static final LikeButton getHomeThumbsUpIv(HomeVideoItemFragment fragment) {
        LikeButton button = fragment.mHomeThumbsUpIv;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeThumbsUpIv");
        }
        return button;
    }

    public static final ImageView getMusicIv(HomeVideoItemFragment fragment) {
        ImageView imageView = fragment.musicIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("musicIv");
        }
        return imageView;
    }

    public static final MyVideoView getMyVideoView(HomeVideoItemFragment fragment) {
        MyVideoView videoView = fragment.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }
        return videoView;
    }

    public static final int getPosition(HomeVideoItemFragment fragment) {
        return fragment.position;
    }

    public static final ProgressBar getProgressBar(HomeVideoItemFragment fragment) {
        ProgressBar bar = fragment.progressBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }
        return bar;
    }

    public static final HomeVideoViewModel getViewModel(HomeVideoItemFragment fragment) {
        HomeVideoViewModel model = fragment.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return model;
    }

    public static final ImageView getZhidingIv(HomeVideoItemFragment fragment) {
        ImageView imageView = fragment.zhidingIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zhidingIv");
        }
        return imageView;
    }

    public static final TextView getZhidingTv(HomeVideoItemFragment fragment) {
        TextView textView = fragment.zhidingTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("zhidingTv");
        }
        return textView;
    }

    /**
     * Runs when the storage permissions asked for with request code 1000 by the share button in
     * bindViews are granted. It opens the share dialog for the current item in the child fragment
     * manager.
     */
    @AfterPermissionGranted(1000)
    public final void downLoad() {
        HomeVideoBean bean = this.item;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        HomeShareDialog.factory.newInstance(bean).show(getChildFragmentManager());
    }

    @Override
    protected int getLayoutId() {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ViewModel model = ViewModelProviders.of(activity).get(HomeVideoViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(ac…deoViewModel::class.java)");
            this.viewModel = (HomeVideoViewModel)model;
            HomeVideoViewModel homeModel = this.viewModel;
            if (homeModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            if (homeModel.getAutoPlay()) {
                return R.layout.item_tik_tok;
            }
            homeModel = this.viewModel;
            if (homeModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }
            return homeModel.getFinished() ? R.layout.video_list_item_mine : R.layout.video_list_item;
        }else {
            Intrinsics.throwNpe();
        }
      return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode != 800){
            return;
        }
        HomeVideoViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        MutableLiveData total = model.getTotal();
        Object value = this.position;
        total.setValue(value);
    }

    @Override
    public boolean onBackPressed() {
        MyVideoView videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }

        return false;
    }

    @Override
    public void onDestroyView() {
        CoroutineScopeKt.cancel(this.scope, null);
        this.started = false;
        // positionObserver is removed only when both it and the model exist. A teardown after
        // setup stopped early therefore does not throw at this step.
        if (this.positionObserver != null && this.viewModel != null) {
            this.viewModel.getPosition().removeObserver(this.positionObserver);
        }

        this.positionObserver = null;
        if (this.pauseObserver != null) {
            HomeVideoViewModel model = this.viewModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }

            Observer observer = this.pauseObserver;
            if (observer == null) {
                Intrinsics.throwNpe();
            }

            model.getLoading().removeObserver(observer);
        }

        this.pauseObserver = null;
        MyVideoView videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        // Listeners and the controller are detached before release, so the state listener set in
        // processLogic cannot run during release.
        videoView.clearOnStateChangeListeners();
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.setVideoController(null);
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.release();
        VideoPreloader preloader = VideoPreloader.getInstance(this.context);
        HomeVideoBean item = this.item;
        if(item == null){
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        preloader.stopPreload(item.getUrl());
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(MessageEvent filter) {
        VideoView player;
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        int pos = this.position;
        HomeVideoViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        Integer count = model.getCount().getValue();
        if (count != null && pos == count.intValue()) {
            if (Intrinsics.areEqual("VIDEO_PAUSE", filter.type)) {
                MyVideoView videoView = this.myVideoView;
                if (videoView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                }

                if (videoView.isPlaying()) {
                    videoView = this.myVideoView;
                    if (videoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                    }

                    videoView.setMute(true);
                }
            } else {
                if (Intrinsics.areEqual("VIDEO_Resume", filter.type)) {
                    player = this.myVideoView;
                    if (player == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                    }

                    player.setMute(false);
                    return;
                }

                if (Intrinsics.areEqual("isMainTab", filter.type)) {
                    // The value is compared as text, so an Integer 1 and the string "1" both count
                    // as 1.
                    if (Intrinsics.areEqual(filter.value.toString(), String.valueOf(1))) {
                        player = this.myVideoView;
                        if (player == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                        }

                        if (!player.isPlaying()) {
                            // started chooses resume for a player that already has its URL, and
                            // playVideo for the first start on this view.
                            if (this.started) {
                                player = this.myVideoView;
                                if (player == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                                }

                                player.resume();
                            } else {
                                this.playVideo();
                            }
                        }
                    } else {
                        player = this.myVideoView;
                        if (player == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                        }

                        if (player.isPlaying()) {
                            player = this.myVideoView;
                            if (player == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
                            }

                            player.pause();
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onHide() {
        VideoComentViewPagerPop pop;
        MyVideoView videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        if (videoView.isPlaying()) {
            videoView = this.myVideoView;
            if (videoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
            }

            videoView.pause();
        }


        ProgressBar bar = this.progressBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        bar.setProgress(0);
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.seekTo(0L);
        pop = this.commentPop;
        if (pop != null) {
            pop.release();
        }

        this.commentPop = null;
        super.onHide();
    }

    /**
     * Nothing happens on show; playback starts through the loading LiveData or an isMainTab event.
     */
    @Override
    public void onShow() {

    }

    @AfterPermissionGranted(10105)
    public final void onRecordPre() {
        EventManager.post("VIDEO_PAUSE");
        HomeVideoViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        model.getEnabled().setValue(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The bus registration lasts from onStart to onStop, so a stopped page receives no
        // MessageEvent.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void processLogic() {
        this.started = false;
        Bundle arguments = this.getArguments();
        // A missing arguments bundle gives position 0. A missing bean leaves item unset, and the
        // first read of item below then throws.
        this.position = arguments == null?0:arguments.getInt("pos");
        arguments = this.getArguments();
        if (arguments != null) {
            HomeVideoBean data = (HomeVideoBean)arguments.getParcelable("bean");
            if (data != null) {
                this.item = data;
            }
        }

        // Every view field must be bound before the steps below read them.
        this.bindViews();
        HomeVideoBean bean = this.item;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Preloading starts as soon as the page is set up. playVideo later asks the same preloader
        // for the URL to play, and onDestroyView stops this preload.
        VideoPreloader.getInstance(this.context).preload(bean.getUrl(),this.position);
        // thumbRef and thumb point at the same iv_thumb view; ThumbnailTarget uses only the view.
        final Ref.ObjectRef<ImageView> thumbRef = new Ref.ObjectRef<>();
        TikTokViewWithLike tiktokView = this.mTiktokView;
        if (tiktokView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTiktokView");
        }
        View thumbView = tiktokView.findViewById(R.id.iv_thumb);
        Intrinsics.checkExpressionValueIsNotNull(thumbView, "mTiktokView.findViewById(R.id.iv_thumb)");
        thumbRef.element = (ImageView)thumbView;
        final ImageView thumb = thumbRef.element;
        ThumbnailTarget target = new ThumbnailTarget(thumbRef, thumb);
        RequestBuilder request = Glide.with(this.context).load(bean.getThumbnail()).placeholder(android.R.color.white);
        request.into(target);
        User user = bean.getUser();
        ImageView imageView = this.mHomeAvatarIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeAvatarIv");
        }

        // The author avatar is loaded twice: into the avatar view and into the music icon that
        // spins during playback.
        ImageLoader2.load(imageView, user.getAvatar(), R.drawable.user_avatar_default);
        imageView = this.musicIv;
        if (imageView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("musicIv");
        }

        ImageLoader2.load(imageView, user.getAvatar(), R.drawable.user_avatar_default);
        TextView textView = this.mHomeNameTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeNameTv");
        }

        textView.setText("@" + user.getNickname());
        textView = this.mHomeTitleTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeTitleTv");
        }

        textView.setText(bean.getDesc());
        HomeVideoViewModel model = this.viewModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        // Each change of the model's position refreshes the counts from item. That includes the
        // current value LiveData delivers once the owner is active.
        this.positionObserver = new Observer<Integer>() {
            @Override
            public final void onChanged(Integer it) {
                HomeVideoItemFragment.this.updateCounts();
            }
        };
        model.getPosition().observe(this, this.positionObserver);
        TikTokViewWithLike likeView = this.mTiktokView;
        if (likeView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTiktokView");
        }
        // The like gesture on the video only adds a like: it clicks the like button when item is
        // not yet liked and does nothing otherwise.
        final class LikeAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                performLikeIfNeeded();
                return Unit.INSTANCE;
            }

            public final void performLikeIfNeeded() {
                if (!item.getUp()) {
                    mHomeThumbsUpIv.performClick();
                }
            }

            LikeAction() {
                super(0);
            }
        }
        likeView.setOnLikeListener((Function0)(new LikeAction()));
        // Owner controls depend on item and the model, both of which are set by this point.
        this.updateManageButtons();
        LikeButton likeButton = this.mHomeThumbsUpIv;
        if (likeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeThumbsUpIv");
        }

        // A tap is kept in the item, which drives the displayed state through setLiked in
        // updateCounts and tells the like gesture that the video is liked.
        likeButton.setOnLikeListener((button, liked) -> item.setUp(liked));
        // Each tap builds the comment sheet anew, since closing it removes its tab fragments. The
        // tabs are fragments of the activity, whose window holds the sheet.
        this.commentLl.setOnClickListener(v -> {
            commentPop = new VideoComentViewPagerPop(context, getActivity().getSupportFragmentManager(), item.getId(),
                    item.getUserId(), String.valueOf(item.getContentCount()), 0);
            // asCustom applies the builder's popup settings to the sheet. Its return value is not
            // kept, because show is called on commentPop itself.
            new XPopup.Builder(context).asCustom(commentPop);
            commentPop.show();
        });
        MyVideoView videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        // These player settings are applied before the loading observer registered below can call
        // playVideo.
        videoView.setLooping(true);
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.setClickable(false);
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.setRenderViewFactory(TextureRenderViewFactory.create());
        // The controller is built only when absent. Its setProgress override turns position and
        // duration into a percentage for progressBar.
        if (this.tikTokController == null) {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                Intrinsics.throwNpe();
            }

            this.tikTokController = new TikTokController(activity) {
                @Override
                protected void setProgress(int duration, int position) {
                    super.setProgress(duration, position);
                    // Example: position 15000 of duration 60000 gives 15000 / 60000 * 100 = 25.0,
                    // and the bar shows 25. With duration 0 the division yields Infinity, or NaN
                    // when position is also 0. The int cast then gives Integer.MAX_VALUE or 0.
                    double positionValue = Double.valueOf("" + position);
                    Double durationValue = Double.valueOf("" + duration);
                    Intrinsics.checkExpressionValueIsNotNull(durationValue, "java.lang.Double.valueOf…                        )");
                    double percent = positionValue / durationValue * 100.0D;
                    progressBar.setProgress((int)percent);
                }
            };
        }

        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.setVideoController(this.tikTokController);
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.setOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                super.onPlayStateChanged(playState);
                // Playing starts progress updates and the linear rotation of the music icon; paused
                // stops both. Other states leave them as they are.
                if (playState == VideoView.STATE_PLAYING) {
                    BaseVideoController controller = HomeVideoItemFragment.getController(HomeVideoItemFragment.this);
                    if (controller != null) {
                        controller.startProgress();
                    }

                    // A fresh rotation animation is loaded on each switch to playing. The linear
                    // interpolator keeps the spin at a constant speed.
                    Animation rotateAnim = AnimationUtils.loadAnimation(HomeVideoItemFragment.getFragmentContext(HomeVideoItemFragment.this), R.anim.rotate_anim);
                    Object tag = myVideoView.getTag();
                    if (tag != null) {
                        Integer.parseInt(tag.toString());
                    }

                    Intrinsics.checkExpressionValueIsNotNull(rotateAnim, "rotateAnim");
                    LinearInterpolator interpolator = new LinearInterpolator();
                    rotateAnim.setInterpolator(interpolator);
                    musicIv.startAnimation(rotateAnim);
                } else {
                    if (playState == VideoView.STATE_PAUSED) {
                        musicIv.clearAnimation();
                        BaseVideoController controller = HomeVideoItemFragment.getController(HomeVideoItemFragment.this);
                        if (controller != null) {
                            controller.stopProgress();
                        }

                    }

                }
            }
        });
        // A null loading value is ignored. On any page other than the current one (count differs
        // or is null), a player that has played or is playing is paused. On the current page, true
        // starts or resumes a stopped player and false pauses.
        this.pauseObserver = new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean it) {
                if (it != null) {
                    HomeVideoViewModel viewModel = HomeVideoItemFragment.this.viewModel;
                    if(viewModel == null){
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    }
                    Integer count = viewModel.getCount().getValue();
                    int pos = HomeVideoItemFragment.getPosition(HomeVideoItemFragment.this);
                    if(count == null || count.intValue() != pos){
                        // A played position above 0 also counts, so a player that has run but is
                        // not playing right now still gets pause called.
                        if (myVideoView.getCurrentPosition() > 0L || myVideoView.isPlaying()) {
                            myVideoView.pause();
                        }
                    }else {
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        if(it.booleanValue()){
                            if(!myVideoView.isPlaying()){
                                if(isStarted()){
                                    myVideoView.resume();
                                }else {
                                    playVideo();
                                }
                            }
                        }else {
                            myVideoView.pause();
                        }
                    }
                }
            }
        };
        HomeVideoViewModel loading = this.viewModel;
        if (loading == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }

        Observer observer = this.pauseObserver;
        if (observer == null) {
            Intrinsics.throwNpe();
        }
        // With the fragment as owner, the observer runs only while the fragment is at least
        // started. It receives any current value as soon as it becomes active.
        loading.getLoading().observe(this, observer);
    }

    /**
     * The manage layout is hidden first and shown only when the id from AppPrefs equals the
     * model's page token, autoPlay is off and finished is on. In that case the delete row launches
     * ReleaseActivity with the item id. The top icon and label follow isTop: 1 and 0 each set a
     * look, and other values leave the layout's defaults. The top row gets a ZhidingClickListener.
     */
    public final void updateManageButtons() {
        LinearLayout layout = this.manageLl;
        if (layout == null) {
            Intrinsics.throwUninitializedPropertyAccessException("manageLl");
        }

        ViewNumberKt.hide(layout);
        if (Intrinsics.areEqual(AppPrefs.getUserId(), viewModel.getPageToken())) {
            HomeVideoViewModel viewModle = this.viewModel;
            if(viewModle == null){
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            }
            if (!viewModle.getAutoPlay()) {
                HomeVideoViewModel vm = this.viewModel;
                if(vm == null){
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                }
                if (vm.getFinished()) {
                    layout = this.manageLl;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("manageLl");
                    }

                    ViewNumberKt.show(layout);
                    layout = this.deleteLl;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("deleteLl");
                    }

                    layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ReleaseActivity.Companion launcher = ReleaseActivity.Companion;
                            HomeVideoItemFragment item = HomeVideoItemFragment.this;
                            launcher.startFromFragment(item, HomeVideoItemFragment.getItem(item).getId());
                        }
                    });
                    HomeVideoBean data = this.item;
                    if (data == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("item");
                    }

                    if (data.isTop() == 1) {
                        TextView topText = this.zhidingTv;
                        if (topText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("zhidingTv");
                        }

                        topText.setText("取消置顶");
                        ImageView topIcon = this.zhidingIv;
                        if (topIcon == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("zhidingIv");
                        }

                        topIcon.setImageResource(R.drawable.video_cancel_zhiding_btn);
                    } else {
                        data = this.item;
                        if (data == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("item");
                        }

                        if (data.isTop() == 0) {
                            ImageView topIcon = this.zhidingIv;
                            if (topIcon == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("zhidingIv");
                            }

                            topIcon.setImageResource(R.drawable.zhiding_icon);
                            TextView topText = this.zhidingTv;
                            if (topText == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("zhidingTv");
                            }

                            topText.setText("置顶");
                        }
                    }

                    layout = this.zhidingLl;
                    if (layout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("zhidingLl");
                    }

                    layout.setOnClickListener(new ZhidingClickListener(this));
                }
            }
        }

    }

    /**
     * Each lookup throws at once if its id is absent, so all three layouts from getLayoutId must
     * contain every id. The method also zeroes the progress bar and wires the share row to request
     * storage permissions, which leads to downLoad.
     */
    public final void bindViews() {
        View view = this.rootView.findViewById(R.id.progress_bar_healthy);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.progress_bar_healthy)");
        this.progressBar = (ProgressBar)view;
        ProgressBar bar = this.progressBar;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("progressBar");
        }

        bar.setProgress(0);
        view = this.rootView.findViewById(R.id.myVideoView);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.myVideoView)");
        this.myVideoView = (MyVideoView) view;
        view = this.rootView.findViewById(R.id.tiktok_View);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Ti…thLike>(R.id.tiktok_View)");
        this.mTiktokView = (TikTokViewWithLike)view;
        view = this.rootView.findViewById(R.id.home_title_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Te…View>(R.id.home_title_tv)");
        this.mHomeTitleTv = (TextView)view;
        view = this.rootView.findViewById(R.id.home_reward_iv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Im…iew>(R.id.home_reward_iv)");
        this.mHomeRewardIv = (ImageView)view;
        view = this.rootView.findViewById(R.id.home_reward_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Te…iew>(R.id.home_reward_tv)");
        this.mHomeRewardTv = (TextView)view;
        view = this.rootView.findViewById(R.id.reward_ll);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Li…arLayout>(R.id.reward_ll)");
        this.rewardLl = (LinearLayout)view;
        view = this.rootView.findViewById(R.id.home_thumbs_up_iv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.home_thumbs_up_iv)");
        this.mHomeThumbsUpIv = (LikeButton)view;
        view = this.rootView.findViewById(R.id.home_thumbs_up_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Te…>(R.id.home_thumbs_up_tv)");
        this.mHomeThumbsUpTv = (TextView)view;
        view = this.rootView.findViewById(R.id.home_comment_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Te…ew>(R.id.home_comment_tv)");
        this.mHomeCommentTv = (TextView)view;
        view = this.rootView.findViewById(R.id.home_comment_ll);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Li…ut>(R.id.home_comment_ll)");
        this.commentLl = (LinearLayout)view;
        view = this.rootView.findViewById(R.id.home_share_iv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Im…View>(R.id.home_share_iv)");
        this.mHomeShareIv = (ImageView)view;
        view = this.rootView.findViewById(R.id.home_share_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Te…View>(R.id.home_share_tv)");
        this.mHomeShareTv = (TextView)view;
        view = this.rootView.findViewById(R.id.share_ll);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<LinearLayout>(R.id.share_ll)");
        this.shareLl = (LinearLayout)view;
        this.shareLl.setOnClickListener(it -> requestPerMission(1000, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE));
        view = this.rootView.findViewById(R.id.home_avatar_iv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Im…iew>(R.id.home_avatar_iv)");
        this.mHomeAvatarIv = (ImageView)view;
        view = this.rootView.findViewById(R.id.home_music_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.home_music_tv)");
        this.mHomeMusicTv = (TextView)view;
        view = this.rootView.findViewById(R.id.musicIv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById(R.id.musicIv)");
        this.musicIv = (ImageView)view;
        view = this.rootView.findViewById(R.id.remark_author_iv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<An…w>(R.id.remark_author_iv)");
        this.mRemarkAuthorIv = (AnimationImageView)view;
        view = this.rootView.findViewById(R.id.home_name_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<TextView>(R.id.home_name_tv)");
        this.mHomeNameTv = (TextView)view;
        // container is looked up with an id from the ucrop library's R class rather than the
        // app's.
        view = this.rootView.findViewById(com.yalantis.ucrop.R.id.container);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<FrameLayout>(R.id.container)");
        this.container = (FrameLayout)view;
        view = this.rootView.findViewById(R.id.delete_ll);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Li…arLayout>(R.id.delete_ll)");
        this.deleteLl = (LinearLayout)view;
        view = this.rootView.findViewById(R.id.zhiding_iv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<ImageView>(R.id.zhiding_iv)");
        this.zhidingIv = (ImageView)view;
        view = this.rootView.findViewById(R.id.zhiding_tv);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<TextView>(R.id.zhiding_tv)");
        this.zhidingTv = (TextView)view;
        view = this.rootView.findViewById(R.id.zhiding_ll);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Li…rLayout>(R.id.zhiding_ll)");
        this.zhidingLl = (LinearLayout)view;
        view = this.rootView.findViewById(R.id.manage_ll);
        Intrinsics.checkExpressionValueIsNotNull(view, "rootView.findViewById<Li…arLayout>(R.id.manage_ll)");
        this.manageLl = (LinearLayout)view;
    }

    public final boolean isStarted() {
        return started;
    }

    /**
     * Copies item's counts and flags into the views. give goes through toDes, falling back to "0"
     * when that returns null. The up, comment and share counts go through formatCount. The like
     * button and remark view follow up and focusUser.
     */
    public final void updateCounts() {
        HomeVideoBean bean = this.item;
        if (bean == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        TextView textView = this.mHomeRewardTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeRewardTv");
        }

        String give = ViewNumberKt.toDes(bean.getGive(), "");
        textView.setText(give == null ? "0" : give);
        textView = this.mHomeThumbsUpTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeThumbsUpTv");
        }

        textView.setText(ViewNumberKt.formatCount(bean.getUpCount(), ""));
        LikeButton likeButton = this.mHomeThumbsUpIv;
        if (likeButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeThumbsUpIv");
        }

        // Restoring the button from item matters after a rebind; taps flow back into item through
        // the listener set in processLogic.
        likeButton.setLiked(Boolean.valueOf(bean.getUp()));
        textView = this.mHomeCommentTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeCommentTv");
        }

        textView.setText(ViewNumberKt.formatCount(bean.getContentCount(), ""));
        textView = this.mHomeShareTv;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mHomeShareTv");
        }

        textView.setText(ViewNumberKt.formatCount(bean.getShareCount(), ""));
        AnimationImageView remarkView = this.mRemarkAuthorIv;
        if (remarkView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mRemarkAuthorIv");
        }

        // The remark view is hidden when the user is already followed.
        remarkView.setVisibility(bean.getFocusUser()?View.GONE:View.VISIBLE);
    }

    /**
     * Plays the URL the preloader returns for the item. It attaches the like overlay to the
     * controller, starts the player and marks started. It needs the controller from processLogic,
     * since a null controller throws here.
     */
    public final void playVideo() {
        VideoPreloader preloader = VideoPreloader.getInstance(this.context);
        HomeVideoBean item = this.item;
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        String mp4Path = preloader.getPlayUrl(item.getUrl());
        Intrinsics.checkExpressionValueIsNotNull(mp4Path, "PreloadManager.getInstan…ext).getPlayUrl(item.url)");
        MyVideoView videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.setUrl(mp4Path);
        BaseVideoController controller = this.tikTokController;
        if (controller == null) {
            Intrinsics.throwNpe();
        }

        TikTokViewWithLike tiktokView = this.mTiktokView;
        if (tiktokView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTiktokView");
        }

        controller.addControlComponent(tiktokView, true);
        videoView = this.myVideoView;
        if (videoView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myVideoView");
        }

        videoView.start();
        this.started = true;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_cachedViews != null) {
            this._$_cachedViews.clear();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
