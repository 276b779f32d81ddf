/*
 * Keeps one time span in milliseconds for a head, middle and tail view set on a TimelineBar. It
 * places the container with a margin and width in proportion to that span over the total. Dragging
 * the head or tail moves the in or out point live and reports the final span on release. Tapping
 * the middle makes the TimelineBar select and re-place this bar, then notifies the listener.
 */
package com.qualanex.ext.video.record.view.thumbline;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 时间轴上一段时间（入点到出点，毫秒）：拖头、尾改入点、出点（不短于最短时长），点中间选中
 */
public class TimelineRangeBar {
    private final TimelineBar timelineBar;
    private final long minDurationMs;
    private final long totalMs;
    private final RangeBarViews views;
    private final RangeBarListener listener;
    private long inPointMs;
    private long outPointMs;

    public TimelineRangeBar(TimelineBar timelineBar, long startMs, long durationMs, long minDurationMs, long totalMs,
                            RangeBarViews views, RangeBarListener listener) {
        this.timelineBar = timelineBar;
        this.minDurationMs = minDurationMs;
        // Floored at 1 so the millisecond-to-pixel divisions in layout and drag never divide by
        // zero.
        this.totalMs = Math.max(1, totalMs);
        this.views = views;
        this.listener = listener;
        // The in point is clamped so that a span of the minimum length still fits. With a total of
        // 10000, a minimum of 1000 and a start of 9500, it becomes 9000, and the out point
        // min(10000, 11000) becomes 10000.
        this.inPointMs = Math.max(0, Math.min(startMs, this.totalMs - minDurationMs));
        this.outPointMs = Math.min(this.totalMs, inPointMs + durationMs);
        views.getContainer().setTag(this);
        views.getHeadView().setOnTouchListener(new DragListener(true));
        views.getTailView().setOnTouchListener(new DragListener(false));
        views.getMiddleView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection goes through the TimelineBar first, so the previous bar is deselected
                // before the listener hears of this one.
                TimelineRangeBar.this.timelineBar.updateRangeBar(TimelineRangeBar.this);
                TimelineRangeBar.this.listener.onRangeBarSelected(TimelineRangeBar.this);
            }
        });
    }

    public ViewGroup getContainer() {
        return views.getContainer();
    }

    void setSelected(boolean selected) {
        views.getContainer().setSelected(selected);
        views.getContainer().setAlpha(selected ? 1f : 0.6f);
    }

    /**
     * 按入点、出点在宽为 width 的时间轴上摆放
     */
    void layout(int width) {
        ViewGroup container = views.getContainer();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) container.getLayoutParams();
        // Nothing is placed until the container has layout params from being added to a parent.
        if (lp == null) {
            return;
        }
        // With a width of 1000, in 2500, out 5000 and total 10000, the bar sits 250 px from the
        // left and is 250 px wide; widths are kept at least 1 px.
        lp.leftMargin = (int) (width * inPointMs / totalMs);
        lp.width = Math.max(1, (int) (width * (outPointMs - inPointMs) / totalMs));
        container.setLayoutParams(lp);
    }

    private class DragListener implements View.OnTouchListener {
        private final boolean head;

        DragListener(boolean head) {
            this.head = head;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int width = timelineBar.getWidth();
            // Before the TimelineBar is laid out its width is 0, so the touch is not consumed and
            // no time is derived.
            if (width <= 0) {
                return false;
            }
            int[] origin = new int[2];
            timelineBar.getLocationOnScreen(origin);
            // Raw screen X minus the TimelineBar's screen left gives a position along the bar,
            // scaled to milliseconds. It can fall outside 0 to the total until it is clamped
            // below.
            long time = (long) (event.getRawX() - origin[0]) * totalMs / width;
            if (head) {
                // The head is held between 0 and the out point minus the minimum duration; the
                // tail is held between the in point plus the minimum and the total.
                inPointMs = Math.max(0, Math.min(time, outPointMs - minDurationMs));
            } else {
                outPointMs = Math.min(totalMs, Math.max(time, inPointMs + minDurationMs));
            }
            layout(width);
            // The view follows every move, but the listener hears the span only on release.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                listener.onRangeChanged(inPointMs, outPointMs);
            }
            return true;
        }
    }

    /**
     * 一条时间段的视图：容器里有头、中、尾三块
     */
    public interface RangeBarViews {
        View getTailView();

        View getHeadView();

        ViewGroup getContainer();

        View getMiddleView();
    }

    public interface RangeBarListener {
        void onRangeChanged(long inPointTimeMS, long outPointTimeMS);

        void onRangeBarSelected(TimelineRangeBar rangeBar);
    }
}
