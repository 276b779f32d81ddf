/*
 * Wraps a Lottie animation view so one call can set or flip its activated state and play the
 * animation. Activation plays forward at normal speed, and deactivation plays in reverse at double
 * speed. Hiding the view with GONE resets speed and progress so the next showing starts from the
 * beginning.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;


public final class AnimationImageView extends LottieAnimationView {

    public AnimationImageView(Context context) {
        this(context, null, 0);
    }

    public AnimationImageView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public AnimationImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }


    /**
     * 切换激活状态并播放动画,传入null时取反当前状态
     */
    public final void toggle(Boolean enabled) {
        // The inverse is read before setActivated changes the state, so passing null flips
        // whatever state the view had on entry.
        boolean tempActived = !isActivated();
        setActivated(enabled != null ? enabled : tempActived);
        // The speed follows the state just set: 1 plays forward, and -2 plays backward twice as
        // fast.
        setSpeed(isActivated() ? 1.0F : -2.0F);
        // Progress is reset to 0 before every play, so each toggle starts from the same point.
        setProgress(0.0F);
        playAnimation();
    }



    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
    }

    @Override
    public void setVisibility(int visibility) {
        // Only GONE resets playback, to forward speed and progress 0; INVISIBLE keeps the current
        // speed and progress.
        if (visibility == View.GONE) {
            setSpeed(1.0F);
            setProgress(0.0F);
        }
        super.setVisibility(visibility);
    }
}
