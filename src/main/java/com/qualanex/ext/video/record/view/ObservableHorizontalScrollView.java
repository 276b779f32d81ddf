/*
 * Extends a horizontal scroll view so that every scroll change is passed to one listener, together
 * with a flag that says whether the change is credited to a user drag. Touch moves set the flag.
 * Each horizontal change schedules a 200 ms settle task and replaces any pending one. When
 * scrolling pauses, that task clears touchMoved, and it also clears fromUser if the finger has
 * already lifted and a listener is set. A change with no horizontal difference clears fromUser at
 * once.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class ObservableHorizontalScrollView extends HorizontalScrollView {

    public ObservableHorizontalScrollView(Context context) {
        this(context, null, 0);
    }

    public interface OnObservableScrollListener {
        void onScrolled(ObservableHorizontalScrollView scrollView,
                        int x, int y, int oldX, int oldY, boolean fromUser);
    }

    private OnObservableScrollListener scrollListener;
    private boolean touchMoved;
    private boolean touchActive;
    private Runnable scrollEndTask;
    private boolean fromUser;

    @Override
    protected void onScrollChanged(final int l, final int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a change in x reschedules the settle task; any other change takes the else branch.
        if (Math.abs(oldl - l) > 0) {
            if (scrollEndTask != null) {
                // Dropping the pending task means the settle step runs only 200 ms after the last
                // horizontal change, so a fling with frequent changes keeps pushing it back.
                removeCallbacks(scrollEndTask);
            }
            postDelayed(scrollEndTask = new Runnable() {
                @Override
                public void run() {
                    if (touchMoved && !touchActive && scrollListener != null) {
                        fromUser = false;
                    }
                    touchMoved = false;
                    scrollEndTask = null;
                }
            }, 200);
        } else {
            fromUser = false;
        }
        if (scrollListener != null) {
            // The listener receives the flag as it stands now, so changes after a lift can still
            // report true until the settle task runs.
            scrollListener.onScrolled(this, l, t, oldl, oldt, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            touchActive = true;
            touchMoved = true;
            fromUser = true;
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting only marks the touch as inactive; fromUser stays true while a settle task is
            // pending.
            touchActive = false;
            if (scrollEndTask == null) {
                // No settle task is pending, so none will run to clear the flag after the lift.
                touchMoved = false;
                fromUser = false;
            }
        }
        // The event always goes to the superclass, so dragging and flinging work as normal; this
        // class only watches them.
        return super.onTouchEvent(ev);
    }

    public void setOnScrollListener(OnObservableScrollListener l) {
        this.scrollListener = l;
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
