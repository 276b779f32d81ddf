/*
 * Adds gestures and a selection frame to a stroked text view. onTouchEvent tells a drag from a tap
 * by a small movement threshold. A tap on an inactive sticker selects it; on an active one, the
 * press length chooses between edit and delete. Each outcome reaches the owner through
 * StickerOperateListener.
 */
package com.qualanex.ext.video.record.view.layer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.qualanex.ext.video.record.view.StrokedTextView;

/**
 * 视频上的文字贴纸（编辑器画到视频上）：单击选中（再单击已选中的贴纸是编辑），拖动移动，长按已选中的贴纸删除；选中时画虚框
 */
public class StickerTextView extends StrokedTextView {
    private final Paint framePaint = new Paint();
    private StickerOperateListener listener;
    private boolean active;
    private float lastX;
    private float lastY;
    private boolean moved;
    private long downTime;

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setOnStickerOperateListener(StickerOperateListener listener) {
        this.listener = listener;
    }

    /**
     * 是否是当前选中的贴纸
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (active) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates, so moving the view by translation doesn't shift the
                // reference point.
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                downTime = event.getEventTime();
                // Claiming DOWN is what delivers the MOVE and UP events that follow.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Movement of up to 8 px from the down point, summed over both axes, still counts
                // as a tap; once past that, every move drags.
                if (moved || Math.abs(dx) + Math.abs(dy) > 8) {
                    moved = true;
                    setTranslationX(getTranslationX() + dx);
                    setTranslationY(getTranslationY() + dy);
                    // Reset only after a move is applied, so small movements add up toward the
                    // threshold.
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    if (listener != null) {
                        listener.onMove();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                // With no listener, taps change nothing, but dragging still works.
                if (!moved && listener != null) {
                    if (!active) {
                        setActive(true);
                        listener.onSelected();
                    } else if (event.getEventTime() - downTime > 800) {
                        listener.onDelete();
                    } else {
                        listener.onEdit();
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, fall through to the superclass.
                return super.onTouchEvent(event);
        }
    }
}
