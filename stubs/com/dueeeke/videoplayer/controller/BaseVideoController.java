// Stand-in for the DKPlayer video player library (dkplayer-java): the controller that passes states to components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Components here only get attach, onPlayStateChanged and setProgress; this stub never calls
 * onVisibilityChanged, onPlayerStateChanged or onLockStateChanged, which the library's controller
 * calls as it shows, hides, locks or changes screen mode.
 */
public abstract class BaseVideoController extends FrameLayout {
    protected ControlWrapper mControlWrapper;
    /** Each component with its isPrivate flag: a private component's view is not added here. */
    protected final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private boolean mIsStartProgress;

    /** Reports the position to the components once a second while the player plays. */
    private final Runnable mShowProgress = new Runnable() {
        @Override
        public void run() {
            if (mControlWrapper == null) {
                mIsStartProgress = false;
                return;
            }
            int position = (int) mControlWrapper.getCurrentPosition();
            int duration = (int) mControlWrapper.getDuration();
            for (IControlComponent component : mControlComponents.keySet()) {
                component.setProgress(duration, position);
            }
            setProgress(duration, position);
            if (mControlWrapper.isPlaying()) {
                postDelayed(this, 1000 - position % 1000);
            } else {
                mIsStartProgress = false;
            }
        }
    };

    public BaseVideoController(@NonNull Context context) {
        this(context, null);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoController(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        }
    }

    protected abstract int getLayoutId();

    /** True stops VideoView.start() before it plays; this stand-in never asks. */
    public boolean showNetWarning() {
        return false;
    }

    public void setMediaPlayer(VideoView player) {
        mControlWrapper = new ControlWrapper(player);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) {
            component.attach(mControlWrapper);
        }
        View view = component.getView();
        if (view != null && !isPrivate && view.getParent() == null) {
            addView(view, 0);
        }
    }

    public void startProgress() {
        if (mIsStartProgress) {
            return;
        }
        mIsStartProgress = true;
        post(mShowProgress);
    }

    public void stopProgress() {
        if (!mIsStartProgress) {
            return;
        }
        removeCallbacks(mShowProgress);
        mIsStartProgress = false;
    }

    protected void setProgress(int duration, int position) {
    }

    public void setPlayState(int playState) {
        for (IControlComponent component : mControlComponents.keySet()) {
            component.onPlayStateChanged(playState);
        }
        if (playState == VideoView.STATE_IDLE) {
            stopProgress();
        }
    }
}
