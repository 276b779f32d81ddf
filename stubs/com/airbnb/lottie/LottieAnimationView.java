// Stand-in for com.airbnb.lottie.LottieAnimationView (lottie 2.7.0).
// An ImageView that shows its drawable and runs its progress from 0 to 1 (or back, at a negative
// speed) when played.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class LottieAnimationView extends AppCompatImageView {
    private static final long DURATION_MS = 300;
    private float speed = 1f;
    private float progress;
    private ValueAnimator animator;

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    /** No composition is loaded here, so there are no frames for the range to limit. */
    public void setMinAndMaxFrame(int minFrame, int maxFrame) {
    }

    public void playAnimation() {
        if (animator != null) {
            animator.cancel();
        }
        float from = speed < 0 && progress == 0f ? 1f : progress;
        animator = ValueAnimator.ofFloat(from, speed < 0 ? 0f : 1f);
        animator.setDuration((long) (DURATION_MS / Math.max(Math.abs(speed), 0.01f)));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
