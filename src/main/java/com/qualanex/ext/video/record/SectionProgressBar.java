/*
 * Draws a segmented recording bar from a stack of break points, the total length and whether a
 * segment is running. The top break point is read as the total recorded so far, so pushed times
 * must be cumulative. While in START it adds wall time since the state change, scaled by speed,
 * and redraws on every frame.
 */
package com.qualanex.ext.video.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Stack;

/**
 * 分段拍摄进度条：已拍的段按断点分开，拍摄中的段随时间前进，另标出最短时长（首个断点）的位置。
 * 时间单位都是毫秒；拍摄中按倍数折算，例如 2 倍速下按住 2 秒只前进 1 秒。
 */
public class SectionProgressBar extends View {

    public enum ProgressState {START, PAUSE}

    private final Paint progressPaint = new Paint();
    private final Paint breakPaint = new Paint();
    private final Paint firstPointPaint = new Paint();
    /**
     * Cumulative end times of finished segments, with the newest on top.
     */
    private final Stack<Long> breakPoints = new Stack<>();
    private long firstPointTime;
    private long totalTime;
    private double speed = 1;
    private ProgressState state = ProgressState.PAUSE;
    private long sectionStart;

    public SectionProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#66000000"));
        progressPaint.setColor(Color.parseColor("#FFB300"));
        breakPaint.setColor(Color.WHITE);
        firstPointPaint.setColor(Color.parseColor("#F44336"));
    }

    public void setFirstPointTime(long time) {
        firstPointTime = time;
        invalidate();
    }

    public void setProceedingSpeed(double speed) {
        this.speed = speed;
    }

    public void setTotalTime(Context context, long totalTime) {
        this.totalTime = totalTime;
        invalidate();
    }

    public void setCurrentState(ProgressState state) {
        this.state = state;
        // Both START and PAUSE reset the segment clock.
        sectionStart = System.currentTimeMillis();
        invalidate();
    }

    public void addBreakPointTime(long time) {
        breakPoints.push(time);
        invalidate();
    }

    public void removeLastBreakPoint() {
        if (!breakPoints.isEmpty()) {
            breakPoints.pop();
        }
        invalidate();
    }

    /**
     * 是否已有拍好的段
     */
    public boolean isRecorded() {
        return !breakPoints.isEmpty();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (totalTime <= 0) {
            return;
        }
        // A 1000 px bar over 10000 ms gives 0.1 px per ms; the early return above avoids dividing
        // by zero.
        float perMs = (float) getWidth() / totalTime;
        long recorded = breakPoints.isEmpty() ? 0 : breakPoints.peek();
        if (state == ProgressState.START) {
            // With a last break at 3000 ms, holding for 2000 ms at speed 2 adds 1000 ms, so 4000
            // ms is drawn as 400 px.
            recorded += (long) ((System.currentTimeMillis() - sectionStart) / speed);
            // Keeps redrawing on each animation frame until the state leaves START.
            postInvalidateOnAnimation();
        }
        // Clamped so that overrun never draws past the end of the bar.
        canvas.drawRect(0, 0, Math.min(recorded, totalTime) * perMs, getHeight(), progressPaint);
        float mark = 2 * getResources().getDisplayMetrics().density;
        for (long point : breakPoints) {
            // Each mark is 2 dp wide and ends at its time, so it sits just left of the point.
            canvas.drawRect(point * perMs - mark, 0, point * perMs, getHeight(), breakPaint);
        }
        // The minimum-length mark disappears once the recording reaches it.
        if (recorded < firstPointTime) {
            canvas.drawRect(firstPointTime * perMs, 0, firstPointTime * perMs + mark, getHeight(), firstPointPaint);
        }
    }
}
