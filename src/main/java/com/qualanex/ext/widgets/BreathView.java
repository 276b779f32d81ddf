/*
 * Draws a translucent white ring around a filled core, red when enabled and grey when not. While
 * activated, the core pulses by scheduling a redraw every animation frame.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍摄按钮：一个圆，按住拍摄（activated）时一呼一吸地缩放，不可用时变灰
 */
public class BreathView extends View {
    private static final long PERIOD = 1200;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint corePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BreathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#80FFFFFF"));
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // The ring stroke is a sixth of the radius and is centred half a stroke inside, so its
        // outer edge meets the view bounds. A 120 px view gives radius 60, a 10 px ring covering
        // 50 to 60, and a core of 50.
        float ring = radius / 6;
        ringPaint.setStrokeWidth(ring);
        corePaint.setColor(isEnabled() ? Color.parseColor("#F44336") : Color.GRAY);
        float scale = 1f;
        if (isActivated()) {
            // The phase repeats every PERIOD ms. At 300 ms into a cycle sin is 1 and the core is
            // at 0.85 of full size; at the low point it is 0.65.
            double phase = (System.currentTimeMillis() % PERIOD) * 2 * Math.PI / PERIOD;
            scale = 0.75f + 0.1f * (float) Math.sin(phase);
            // The next frame is scheduled only while activated, so the pulse stops by itself after
            // deactivation.
            postInvalidateOnAnimation();
        }
        canvas.drawCircle(cx, cy, radius - ring / 2, ringPaint);
        canvas.drawCircle(cx, cy, (radius - ring) * scale, corePaint);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }
}
