/*
 * Sends two down-and-up pairs at the same point and checks that the like view then holds exactly
 * one child, the heart it adds.
 */
package com.qualanex.ext.widgets;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A double tap on the like view puts a heart where it was tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class LikeViewTest {

    @Test
    public void aDoubleTapAddsAHeart() {
        LikeView view = new LikeView(RuntimeEnvironment.getApplication());
        long start = SystemClock.uptimeMillis();
        // Each tap lasts 50 ms at (100, 100), and the second down comes 100 ms after the first.
        for (long at : new long[]{start, start + 100}) {
            view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 100, 100, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        }
        assertEquals(1, view.getChildCount());
    }
}
