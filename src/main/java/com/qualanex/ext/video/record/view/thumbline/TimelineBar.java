/*
 * Holds range-bar containers as children and keeps at most one TimelineRangeBar selected. It
 * places every bar again from its times whenever its own width changes.
 */
package com.qualanex.ext.video.record.view.thumbline;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 编辑页的时间轴：宽度代表整段视频，其上放各贴纸的时间段条
 */
public class TimelineBar extends FrameLayout {
    private TimelineRangeBar selected;

    public TimelineBar(Context context) {
        super(context);
    }

    /**
     * 重新按时间摆放这一条，并把它设为选中
     */
    public void updateRangeBar(TimelineRangeBar rangeBar) {
        if (rangeBar == null) {
            return;
        }
        // Deselects the previous bar so that only the newest one shows as selected; passing the
        // same bar again just lays it out again.
        if (selected != null && selected != rangeBar) {
            selected.setSelected(false);
        }
        selected = rangeBar;
        rangeBar.setSelected(true);
        rangeBar.layout(getWidth());
    }

    public void clearSelection() {
        if (selected != null) {
            selected.setSelected(false);
            selected = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Finds bars through the tag their constructor sets on the container, so only containers
        // added directly as children are re-placed.
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            if (tag instanceof TimelineRangeBar) {
                ((TimelineRangeBar) tag).layout(w);
            }
        }
    }
}
