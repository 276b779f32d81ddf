// Stand-in for the DKPlayer video player library (dkplayer-java): the player view.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;
import com.dueeeke.videoplayer.render.TextureRenderView;

import java.util.ArrayList;
import java.util.List;

/**
 * A player view that decodes nothing but goes through the play states (preparing, prepared, playing, paused,
 * idle) and keeps a clock for the position, telling its controller and listeners each change.
 */
public class VideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_START_ABORT = 8;

    protected int mCurrentPlayState = STATE_IDLE;
    protected String mUrl;
    protected BaseVideoController mVideoController;
    protected RenderViewFactory mRenderViewFactory;
    protected IRenderView mRenderView;
    protected boolean mIsMute;
    protected boolean mIsLooping;
    protected List<OnStateChangeListener> mOnStateChangeListeners;
    /** Position played before the current run, and when the current run began (uptime ms). */
    private long mPosition;
    private long mPlayingSince;

    public VideoView(@NonNull Context context) {
        this(context, null);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /** Plays from idle, or resumes once prepared; does nothing after an error until release(). */
    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT) {
            startPlay();
        } else if (isInPlaybackState()) {
            startInPlaybackState();
        }
    }

    protected void startPlay() {
        if (mVideoController != null && mVideoController.showNetWarning()) {
            setPlayState(STATE_START_ABORT);
            return;
        }
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        addDisplay();
        mPosition = 0;
        // Preparing and prepared are reported at once here, one right after the other, whereas the
        // library reports prepared only when its decoder calls back.
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        startInPlaybackState();
    }

    private void addDisplay() {
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView.release();
        }
        mRenderView = mRenderViewFactory != null
                ? mRenderViewFactory.createRenderView(getContext())
                : new TextureRenderView(getContext());
        addView(mRenderView.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void startInPlaybackState() {
        if (mCurrentPlayState != STATE_PLAYING) {
            mPlayingSince = SystemClock.uptimeMillis();
            setPlayState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mPosition = getCurrentPosition();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !isPlaying()) {
            startInPlaybackState();
        }
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            return;
        }
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        mPosition = 0;
        setPlayState(STATE_IDLE);
    }

    protected boolean isInPlaybackState() {
        return mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT;
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public long getCurrentPosition() {
        if (!isInPlaybackState()) {
            return 0;
        }
        // Counted on the uptime clock, not by a decoder: paused at 4000 ms and resumed at uptime
        // 10000, it reads 4500 at uptime 10500, and it runs on with no end or buffering.
        return isPlaying() ? mPosition + SystemClock.uptimeMillis() - mPlayingSince : mPosition;
    }

    /** Nothing is decoded, so the length of the media is unknown. */
    public long getDuration() {
        return 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mPosition = pos;
            mPlayingSince = SystemClock.uptimeMillis();
        }
    }

    /**
     * Only kept as flags here; in the library these also go to the decoder's volume and looping.
     */
    public void setMute(boolean isMute) {
        mIsMute = isMute;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    public void setVideoController(@Nullable BaseVideoController mediaController) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = mediaController;
        if (mediaController != null) {
            mediaController.setMediaPlayer(this);
            addView(mediaController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** No full screen here, so back is never taken. */
    public boolean onBackPressed() {
        return false;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        if (mOnStateChangeListeners != null) {
            for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
                listener.onPlayStateChanged(playState);
            }
        }
    }

    /** Replaces every listener added before. */
    public void setOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        if (mOnStateChangeListeners == null) {
            mOnStateChangeListeners = new ArrayList<>();
        }
        mOnStateChangeListeners.clear();
        mOnStateChangeListeners.add(listener);
    }

    public void clearOnStateChangeListeners() {
        if (mOnStateChangeListeners != null) {
            mOnStateChangeListeners.clear();
        }
    }

    public interface OnStateChangeListener {
        /**
         * This stub never calls it; the library does on entering or leaving full or small screen.
         */
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
