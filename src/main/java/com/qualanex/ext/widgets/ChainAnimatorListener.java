/*
 * Starts a given AnimatorSet when the animation it listens to ends, so two animations can run one
 * after the other, as each heart's bounce leads into its float-up.
 */
package com.qualanex.ext.widgets;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

public final class ChainAnimatorListener extends AnimatorListenerAdapter {
    final AnimatorSet next;

    ChainAnimatorListener(AnimatorSet next) {
        super();
        this.next = next;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.next.start();
    }
}
