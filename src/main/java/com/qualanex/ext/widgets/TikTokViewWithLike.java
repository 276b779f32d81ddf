/*
 * Acts as a video-player control layer that shows or hides a thumbnail and a play button as the
 * play state changes, and turns taps into either a play toggle or a like. Each tap within the
 * touch slop raises tapCount and restarts a 500ms timer on LikeHandler. If the timer fires after
 * one tap, playback toggles. A second tap instead shows a floating heart and calls onLikeListener
 * once, and further quick taps only add hearts until the timer resets the count. Hearts are child
 * ImageViews that animate and then remove themselves.
 */
package com.qualanex.ext.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.dueeeke.videoplayer.controller.ControlWrapper;
import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.util.L;
import com.qsystem.xingdongvideo.R;

import java.lang.ref.WeakReference;
import java.util.Random;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TikTokViewWithLike extends FrameLayout implements IControlComponent {
    /**
     * Delayed messages drive tap timing: what 0 confirms a single tap, and what 1 ends a multi-tap
     * series.
     */
    private final LikeHandler handler = new LikeHandler(this);

    /**
     * Set by attach(). A single tap toggles play only once this is set.
     */
    private ControlWrapper controlWrapper;

    private ImageView thumbView;

    private ImageView playButton;

    private int downX;

    private int downY;

    private int touchSlop;

    /**
     * Counts taps since the last timer expiry. Either handler message resets it to 0.
     */
    private int tapCount;

    /**
     * Starts as the shared no-op callback so a double tap can call it unchecked. setOnLikeListener
     * rejects null.
     */
    private Function0<Unit> onLikeListener = NoOpLikeListener.INSTANCE;

    private Drawable heartDrawable;

    static {
        new Companion(null);
    }

    private static final class LikeHandler extends Handler {

        /**
         * The weak reference lets the view be collected while delayed messages are still queued. A
         * message that arrives after that is ignored.
         */
        private final WeakReference<TikTokViewWithLike> viewRef;

        LikeHandler(TikTokViewWithLike view) {
            super();
            Intrinsics.checkParameterIsNotNull(view, "view");
            this.viewRef = new WeakReference<TikTokViewWithLike>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null message gives a null what, which matches neither branch.
            Integer what = msg != null ? Integer.valueOf(msg.what) : null;

            if (what != null && what == 0) {
                TikTokViewWithLike view = viewRef.get();
                if (view != null) {
                    dispatchSingleTap(view);
                }
            }
            else if (what != null && what == 1) {
                TikTokViewWithLike view = viewRef.get();
                if (view != null) {
                    view.resetTapCount();
                }
            }
        }
    }

    public static final void dispatchSingleTap(TikTokViewWithLike view) {
        view.togglePlayOnSingleTap();
    }

    private final void togglePlayOnSingleTap() {
        // Playback toggles only when exactly one tap was counted. The count is cleared either way,
        // so the next tap starts a new series.
        if (this.tapCount == 1) {
            ControlWrapper wrapper = this.controlWrapper;
            if (wrapper != null) {
                if (wrapper == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                wrapper.togglePlay();
            }
        }

        this.tapCount = 0;
    }

    private final float getRandomRotate() {
        // nextInt(20) gives 0 to 19, so each heart tilts between -10 and 9 degrees.
        return (new Random()).nextInt(20) - 10f;
    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        Intrinsics.checkParameterIsNotNull(controlWrapper, "controlWrapper");
        this.controlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        Intrinsics.checkParameterIsNotNull(anim, "anim");
    }

    @Override
    public void onPlayerStateChanged(int playerState) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // IDLE shows the thumbnail. PLAYING hides both the thumbnail and the play button. PAUSED
        // hides the thumbnail and bounces the play button in, and ERROR shows a toast. PREPARED
        // only logs, and any other state does nothing.
        switch (playState) {
            case VideoView.STATE_IDLE:
                L.e("STATE_IDLE " + this.hashCode());
                ImageView thumbView = this.thumbView;
                // A missing thumbView or playButton from the inflated layout throws
                // NullPointerException through throwNpe.
                if (thumbView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                thumbView.setVisibility(View.VISIBLE);
                break;
            case VideoView.STATE_PREPARED:
                L.e("STATE_PREPARED " + this.hashCode());
                break;
            case VideoView.STATE_PLAYING:
                L.e("STATE_PLAYING " + this.hashCode());
                thumbView = this.thumbView;
                if (thumbView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                thumbView.setVisibility(View.GONE);
                ImageView playButton = this.playButton;
                if (playButton == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                playButton.setVisibility(View.GONE);
                break;
            case VideoView.STATE_ERROR:
                L.e("STATE_ERROR " + this.hashCode());
                Toast.makeText(this.getContext(), R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show();
                break;
            case VideoView.STATE_PAUSED:
                L.e("STATE_PAUSED " + this.hashCode());
                thumbView = this.thumbView;
                if (thumbView == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }


                thumbView.setVisibility(View.GONE);

                playButton = this.playButton;
                if (playButton == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                playButton.setVisibility(View.VISIBLE);

                animateBounceIn(playButton);
        }

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // ACTION_DOWN returns true so that the matching ACTION_UP is delivered to this view. Here
        // it only records the start point.
        switch(event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = (int) event.getX();
                this.downY = (int) event.getY();
                return true;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                int upX = (int) event.getX();
                int upY = (int) event.getY();
                // it's not a swipe.
                if (Math.abs(upX - this.downX) < this.touchSlop && Math.abs(upY - this.downY) < this.touchSlop) {
                    // A move under the touch slop on both axes counts as a tap. Each tap cancels
                    // pending messages, so only the newest tap's 500ms window counts. For example,
                    // a second tap within 500ms removes the single-tap message before it fires.
                    ++this.tapCount;
                    this.handler.removeCallbacksAndMessages(null);
                    if (this.tapCount >= 2) {
                        // Every tap from the second one onward adds a heart at the touch point.
                        this.showHeartAt(event.getX(), event.getY());
                        // is a valid double tap.
                        if (this.tapCount == 2) {
                            // The listener runs on exactly the second tap, so a triple tap still
                            // records one like.
                            this.onLikeListener.invoke();
                        }
                        // wait for the third tap
                        this.handler.sendEmptyMessageDelayed(1, 500L);
                    } else {
                        // After a first tap, the view waits 500ms for a second before treating it
                        // as a single tap.
                        this.handler.sendEmptyMessageDelayed(0, 500L);
                    }
                }
            // ACTION_UP reaches this case too, so every event except DOWN returns false.
            default:
                return false;
        }
    }

    public final Function0<Unit> getOnLikeListener() {
        return this.onLikeListener;
    }

    public final void setOnLikeListener( Function0<Unit> listener) {
        Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
        this.onLikeListener = listener;
    }

    /**
     * Scales the view from 2x to 1x on both axes over 250ms. The paused state uses it for the play
     * button.
     */
    public final void animateBounceIn(View view) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{2.0F, 1.0F});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{2.0F, 1.0F});
        animatorSet.setDuration(250L);
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.start();
    }

    /**
     * First stage of a heart: a 100ms pop from 1.2x down to normal size.
     */
    private final AnimatorSet createBounceAnimator(ImageView view) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.2F, 1.0F});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.2F, 1.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[] {animatorX, animatorY});
        animatorSet.setDuration(100L);
        return animatorSet;
    }

    /**
     * Second stage: over 500ms the heart fades to 0.1 alpha, doubles in size and rises 150px.
     */
    private final AnimatorSet createFloatUpAnimator(ImageView view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", new float[]{1.0F, 0.1F});
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 2.0F});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 2.0F});
        ObjectAnimator translateAnim = ObjectAnimator.ofFloat(view, "translationY", new float[]{0.0F, -150.0F});
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[] {alphaAnim, animatorX, animatorY, translateAnim});
        animatorSet.setDuration(500L);
        return animatorSet;
    }

    public final void resetTapCount() {
        this.tapCount = 0;
        this.handler.removeCallbacksAndMessages(null);
    }

    private final void showHeartAt(float x, float y) {
        // The heart's bottom-centre sits on the tap point: a 100x90 drawable tapped at (300,500)
        // gets leftMargin 250 and topMargin 410.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.heartDrawable.getIntrinsicWidth(), this.heartDrawable.getIntrinsicHeight());
        params.leftMargin = (int)(x - (float)(this.heartDrawable.getIntrinsicWidth() / 2));
        params.topMargin = (int)(y - (float)(this.heartDrawable.getIntrinsicHeight()));
        final ImageView heartView = new ImageView(this.getContext());
        // The MATRIX scale type is what makes the random rotation in the image matrix apply to the
        // drawn drawable.
        heartView.setScaleType(ImageView.ScaleType.MATRIX);
        Matrix matrix = new Matrix();
        matrix.postRotate(this.getRandomRotate());
        heartView.setImageMatrix(matrix);
        heartView.setImageDrawable(this.heartDrawable);
        heartView.setLayoutParams(params);
        this.addView(heartView);
        AnimatorSet heartShowAnimatorSet = this.createBounceAnimator(heartView);
        AnimatorSet heartFloatUpAnimatorSet = this.createFloatUpAnimator(heartView);
        heartShowAnimatorSet.start();
        // The bounce hands off to the float-up, and the float-up's end removes the heart view, so
        // each heart lasts about 600ms.
        heartShowAnimatorSet.addListener(new ChainAnimatorListener(heartFloatUpAnimatorSet));
        heartFloatUpAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                TikTokViewWithLike.this.removeView(heartView);
            }
        });
    }

    public TikTokViewWithLike(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Intrinsics.checkParameterIsNotNull(context, "context");
        LayoutInflater.from(this.getContext()).inflate(R.layout.layout_tiktok_controller, this, true);
        this.thumbView = this.findViewById(R.id.iv_thumb);

        this.playButton = this.findViewById(R.id.play_btn);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(this.getContext());
        Intrinsics.checkExpressionValueIsNotNull(viewConfiguration, "ViewConfiguration.get(context)");
        this.touchSlop = viewConfiguration.getScaledTouchSlop();
        // Turning clipping off lets the enlarged, rising hearts draw outside their own bounds.
        this.setClipChildren(false);
        // Every heart view shares this one drawable.
        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_heart);
        Intrinsics.checkExpressionValueIsNotNull(drawable, "resources.getDrawable(R.drawable.ic_heart)");
        this.heartDrawable = drawable;
    }

    public TikTokViewWithLike(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public TikTokViewWithLike(Context context) {
        this(context, null, 0);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
