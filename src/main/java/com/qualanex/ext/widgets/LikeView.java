/*
 * On a double tap, drops a red thumbs-up image centred on the touch point and plays an animation
 * set on it with a random tilt. The view's own touch listener feeds a GestureDetector that detects
 * the double tap. addLikeAt then creates and places the image, and animateLike builds and starts
 * its animation.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.utils.AnimationFactory;

import java.util.Random;

public class LikeView extends RelativeLayout {
    /**
     * Only the double-tap callback is overridden; other gestures keep the default handling.
     */
    class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            addLikeAt(e);
            return true;
        }
    }

    private GestureDetector gestureDetector;

    private void initGestureDetector() {
        gestureDetector = new GestureDetector(new DoubleTapListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning true claims the whole touch stream, so the detector sees every down
                // and up event it needs to recognise a double tap.
                return true;
            }
        });
    }

    public LikeView(Context context) {
        super(context);
        initGestureDetector();
    }

    public LikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    /**
     * Side length, in pixels, of each heart image.
     */
    private int likeSize = 300;
    // The tilts, in degrees, that a new heart takes at random.
    private int[] likeDrawables =

            {
                    -10, 0, 10
            }

            ;

    private void addLikeAt(MotionEvent e) {
        ImageView likeImage = new ImageView(getContext());
        likeImage.setImageDrawable(getResources().getDrawable(R.drawable.home_thumbs_up_red));
        addView(likeImage);
        LayoutParams lp = new LayoutParams(likeSize, likeSize);
        // The margins centre the image on the tap: a tap at (500, 800) with size 300 gives a left
        // margin of 350 and a top margin of 650.
        lp.leftMargin = (int) e.getX() - likeSize / 2;
        lp.topMargin = (int) e.getY() - likeSize / 2;
        likeImage.setLayoutParams(lp);

        animateLike(likeImage);

    }

    private void animateLike(ImageView image) {

        // Passing true makes all child animations share one interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        // nextInt(3) picks index 0, 1 or 2, which selects one of the three tilts.
        animationSet.addAnimation(AnimationFactory.rotateAnimation(0, 0,
                likeDrawables[new Random().nextInt(3)]));
        animationSet.addAnimation(AnimationFactory.scaleAnimation(100, 2, 1, 0));
        animationSet.addAnimation(AnimationFactory.alphaAnimation(0, 1, 100, 0));
        animationSet.addAnimation(AnimationFactory.scaleAnimation(500, 1, 1.8f, 300));
        animationSet.addAnimation(AnimationFactory.alphaAnimation(1, 0, 500, 300));
        animationSet.addAnimation(AnimationFactory.translateAnimation(500, 0, 0, 0, -400, 300));

        // All the listener callbacks are empty, so nothing further happens when the animation
        // ends.
        animationSet.setAnimationListener(new JJAnimationListener());
        image.startAnimation(animationSet);

    }


    private class JJAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }
}
