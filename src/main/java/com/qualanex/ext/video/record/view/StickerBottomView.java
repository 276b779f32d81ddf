/*
 * Builds the shared sticker panel as a vertical column: a 48 dp title, a 48 dp timeline and a
 * style list. Subclasses add and remove a TimelineRangeBar for each sticker. The editing flag, set
 * while a bar is active, stops outside touches from dismissing the panel.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qualanex.ext.video.record.view.thumbline.TimelineBar;
import com.qualanex.ext.video.record.view.thumbline.TimelineRangeBar;

/**
 * 编辑页加贴纸的底部面板：标题、贴纸的时间轴和样式列表；贴纸从当前播放时间 currentTimeMs 起
 */
public abstract class StickerBottomView extends BaseBottomView {
    protected PLMediaFile mediaFile;
    protected TextView titleView;
    protected TimelineBar timelineBar;
    protected RecyclerView recyclerView;
    protected long currentTimeMs;
    protected boolean editing;

    public StickerBottomView(@NonNull Context context, PLMediaFile mediaFile) {
        super(context, null, 0);
        this.mediaFile = mediaFile;
        // initView runs inside this constructor, so a subclass override runs before that
        // subclass's own fields are initialized.
        initView();
    }

    protected void initView() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.parseColor("#CC000000"));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        // 48 dp converted to pixels, for example 144 px at density 3.
        int height = (int) (48 * getResources().getDisplayMetrics().density);
        layout.addView(titleView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        timelineBar = new TimelineBar(context);
        layout.addView(timelineBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
        recyclerView = new RecyclerView(context);
        layout.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        addView(layout);
    }

    protected void addRangeBar(TimelineRangeBar rangeBar) {
        // Added with zero width and full height; updateRangeBar is then called with the bar
        // itself.
        timelineBar.addView(rangeBar.getContainer(), new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.MATCH_PARENT));
        timelineBar.updateRangeBar(rangeBar);
        // Blocks dismissal on an outside touch until the bar is removed or editing finishes.
        editing = true;
    }

    protected void removeRangeBar(TimelineRangeBar rangeBar) {
        // A null bar still clears the selection and ends editing.
        if (rangeBar != null) {
            timelineBar.removeView(rangeBar.getContainer());
        }
        timelineBar.clearSelection();
        editing = false;
    }

    /**
     * 结束对当前贴纸时间段的调整
     */
    protected void finishEditing() {
        // Unlike removeRangeBar, this leaves the bar on the timeline.
        timelineBar.clearSelection();
        editing = false;
    }

    /**
     * 面板里的改动是否还没有用到视频上
     */
    public abstract boolean hasChanges();

    @Override
    public boolean shouldDismissOnTouch() {
        return !editing;
    }
}
