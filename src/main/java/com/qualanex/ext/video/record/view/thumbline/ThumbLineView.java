/*
 * Shows a row of video thumbnails under a draggable outlined box and turns the box's horizontal
 * position into a time in milliseconds. setup must run before any thumbnail is added or any touch
 * arrives, because it stores the config that sizes the box and every thumbnail, and the listener
 * that touches report to. addThumbnail appends frames left to right into the strip. Each touch
 * moves the box and reports a time: as settled on release, and as changing otherwise.
 */
package com.qualanex.ext.video.record.view.thumbline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qualanex.ext.video.record.helper.FrameExtractConfig;

/**
 * 选封面的缩略图条：一排视频帧，上面一个可拖动的选框；拖动时按选框位置报告对应的视频时间（毫秒）
 */
public class ThumbLineView extends FrameLayout {
    private final LinearLayout strip;
    private final View selector;
    private FrameExtractConfig config;
    private SeekListener listener;

    public ThumbLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selector = new View(context);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(4, Color.parseColor("#FF8A00"));
        selector.setBackground(frame);
        addView(selector, new LayoutParams(0, LayoutParams.MATCH_PARENT));
    }

    /**
     * config 给出帧数、缩略图条的宽（position）和视频时长（startTime）
     */
    public void setup(FrameExtractConfig config, SeekListener listener) {
        this.config = config;
        this.listener = listener;
        selector.getLayoutParams().width = frameWidth();
        selector.requestLayout();
    }

    public void addThumbnail(Bitmap bitmap) {
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageBitmap(bitmap);
        strip.addView(image, new LinearLayout.LayoutParams(frameWidth(), LayoutParams.MATCH_PARENT));
    }

    private int frameWidth() {
        // Integer division truncates, so a getPosition value of 700 with 8 frames gives boxes and
        // thumbnails 87 px wide, and the row can end a few pixels short.
        return config.getPosition() / config.getFrameCount();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The box's left edge can travel from 0 to the view width minus the box width. The floor
        // of 1 keeps the time division from dividing by zero when the box fills the view.
        int range = Math.max(1, getWidth() - selector.getWidth());
        // Centres the box on the finger and clamps it to that range. With a view 800 wide and a
        // box 100 wide, range is 700, and a touch at 450 puts the left edge at 400.
        float x = Math.max(0, Math.min(event.getX() - selector.getWidth() / 2f, range));
        selector.setTranslationX(x);
        // Maps the left edge linearly from 0 at the far left to the getStartTimeMs value at the
        // far right. In the example above, with 14000, that gives 8000.
        int time = (int) (config.getStartTimeMs() * x / range);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            listener.onPositionSettled(time);
        } else {
            listener.onPositionChanged(time);
        }
        return true;
    }

    public interface SeekListener {
        void onPositionChanged(int time);

        void onPositionSettled(int time);
    }
}
