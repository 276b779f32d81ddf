/*
 * Draws a camera focus marker that moves through idle, focusing and done states by swapping its
 * background drawable and scaling itself. showFocusing starts only from idle, and showFailed and
 * showFocused act only while focusing. After the result animation ends, the marker is cleared 200
 * ms later, which returns it to idle. resetFocus cancels any running animation or pending hide at
 * any point and restores the marker to idle at normal size.
 */
package com.qualanex.ext.video.record;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.qsystem.xingdongvideo.R;

public class FocusIndicator extends View {
    // 0：空闲，1：对焦中，2：对焦结束
    private int state;
    public FocusIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void resetFocus(){
        animate().cancel();
        removeCallbacks(hideAction);
        // Runs the hide right away, so the drawable is cleared and state returns to 0 even if no
        // delayed hide was queued.
        hideAction.run();
        setScaleX(1);
        setScaleY(1);
    }

    public void showFailed(){
        if (state == 1) {
            setBackgroundResource(R.drawable.ic_focus_failed);
            animate().withLayer().setDuration(200).scaleX(1).scaleY(1).withEndAction(delayHideAction);
            state = 2;
        }
    }

    public void showFocused(){
        if (state == 1) {
            setBackgroundResource(R.drawable.ic_focus_focused);
            animate().withLayer().setDuration(200).scaleX(1).scaleY(1).withEndAction(delayHideAction);
            state = 2;
        }
    }

    public void showFocusing(){
        if (state == 0) {
            setBackgroundResource(R.drawable.ic_focus_focusing);
            // Grows to 1.5x over 1000 ms; a later failed or focused result shrinks it back to 1x
            // over 200 ms.
            animate().withLayer().setDuration(1000).scaleX(1.5f).scaleY(1.5f);
            state = 1;
        }
    }

    private Runnable hideAction = new HideRunnable();

    private class HideRunnable implements Runnable {
        public void run() {
            setBackgroundDrawable(null);
            state = 0;
        }
    }

    private Runnable delayHideAction = new DelayHideRunnable();

    private class DelayHideRunnable implements Runnable {
        public void run() {
            // Runs when the result animation ends, so the result icon stays visible for another
            // 200 ms before hideAction clears it.
            postDelayed(hideAction, 200);
        }
    }

}
