/*
 * Static builders for view animations. Each one sets duration and, for some, a start offset. Scale
 * and translate also use a decelerating interpolator. Scale and rotate pivot on the center of the
 * view.
 */
package com.qualanex.ext.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class AnimationFactory {
    
    
    /**
     * 以中心为原点的缩放动画
     */
    public static ScaleAnimation scaleAnimation(long duration, float fromScale, float toScale, long startOffset) {
        // Both axes use the same from and to factors. The pivot is at half the view's own width
        // and height, so the view grows or shrinks evenly around its center.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromScale, toScale, fromScale, toScale, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setStartOffset(startOffset);
        // Decelerate makes the scale change fast at first and slow near its end.
        scaleAnimation.setInterpolator(new DecelerateInterpolator());
        scaleAnimation.setDuration(duration);
        return scaleAnimation;
    }
    
    /**
     * 以中心为原点的旋转动画
     */
    public static RotateAnimation rotateAnimation(long duration, int fromDegrees, float toDegrees) {
        // The pivot is again half the view's own size, so the view spins around its center; no
        // start offset or interpolator is set here.
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(duration);
        return rotateAnimation;
    }
    
    /**
     * 平移动画
     */
    public static TranslateAnimation translateAnimation(long duration, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long startOffset) {
        // This four-argument constructor uses absolute deltas, so the values are pixel offsets
        // from the view's position.
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        translateAnimation.setDuration(duration);
        translateAnimation.setInterpolator(new DecelerateInterpolator());
        translateAnimation.setStartOffset(startOffset);
        return translateAnimation;
    }
    
    public static AlphaAnimation alphaAnimation(float from, float to, long duration, long startOffset) {
        // No interpolator is set, so Animation's default accelerate-then-decelerate curve applies
        // to the fade.
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(duration);
        alphaAnimation.setStartOffset(startOffset);
        return alphaAnimation;
    }
}
