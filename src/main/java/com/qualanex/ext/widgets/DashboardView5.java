/*
 * Draws a semicircular gauge: a gradient arc, a row of dots that light up as the value grows, and
 * a pointer rotated to the current value. setCreditValue stores a value between minValue and
 * maxValue and asks for a redraw. onMeasure must run before onDraw, because it sets the center,
 * arc bounds and radii that drawing and the gradient read.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DashboardView5 extends View {

    private int[] levelColors;
    private int startAngle = 150;
    private int sweepAngle = 240;
    private float tickRadius;
    private int strokeWidth;

    private float centerX;
    private float centerY;
    private Paint paint;
    private RectF arcRect;
    private Rect textBounds;
    private int padding;
    private float pointerLength;

    private int minValue = 0;
    private int maxValue = 950;
    private int creditValue = 0;

    private int borderWidth;

    private Path pointerPath;

    private SimpleDateFormat dateFormat;

    public DashboardView5(Context context) {
        this(context, null);
    }

    public DashboardView5(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView5(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The gradient runs from yellow to red over the first 240/360 of a turn. The matrix rotates
     * its zero point to 140 degrees, 10 degrees before the arc starts, so the arc starts on the
     * yellow end.
     */
    private SweepGradient createSweepGradient() {
        int colors[] = new int[] {
                Color.argb(200, 253, 195, 38),
                Color.argb(200, 229, 74, 45),
        };
        float[] positions = new float[]{0.0f, valueToAngle(950)/360f};
        SweepGradient gradient = new SweepGradient(centerX, centerY, colors, positions);
        Matrix matrix = new Matrix();
        matrix.setRotate(startAngle- 10f, centerX, centerY);
        gradient.setLocalMatrix(matrix);
        return gradient;
    }

    /**
     * strokeWidth stays in raw pixels, while borderWidth is converted from dp.
     */
    private void init() {
        borderWidth = dipToPx(10);
        strokeWidth = 4;

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setColor(Color.WHITE);
        arcRect = new RectF();
        textBounds = new Rect();
        pointerPath = new Path();
        levelColors = new int[] {
                ContextCompat.getColor(getContext(), android.R.color.transparent),
                ContextCompat.getColor(getContext(), android.R.color.transparent),
                ContextCompat.getColor(getContext(), android.R.color.transparent),
                ContextCompat.getColor(getContext(), android.R.color.transparent),
                ContextCompat.getColor(getContext(), android.R.color.transparent)
        };
    }

    // Background color by credit value band
    private int getColorForValue(int value) {
        // Checks run from the highest band down, so each bound is exclusive: 700 gets index 3 and
        // 701 gets index 4. For example, 620 gets index 2. Values of 550 or less get index 0.
        if (value > 700) {
            return levelColors[4];
        }
        if (value > 650) {
            return levelColors[3];
        }
        if (value > 600) {
            return levelColors[2];
        }
        if (value > 550) {
            return levelColors[1];
        }
        return levelColors[0];
    }

    /**
     * Maps a value linearly onto the sweep, so 0 gives 0, 475 gives 120 and 950 gives 240 degrees.
     */
    private float getProgressAngle(int value) {
        return sweepAngle * value * 1.0f / maxValue;
    }

    @SuppressWarnings("SuspiciousNameCombination")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(getColorForValue(creditValue));

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth + 10);
        paint.setShader(createSweepGradient());
        paint.setAlpha(255);
        // The 240 degree arc starts at 150 degrees (clockwise from 3 o'clock) and ends at 30
        // degrees. This leaves the gap at the bottom, centered on the 12 o'clock point.
        canvas.drawArc(arcRect, startAngle, valueToAngle(950), false, paint);

        // With the range 0 to 950, integer division gives 475/45 = 10 dots on each side of the top
        // dot. The step is 240/(950/47) = 240/20 = 12 degrees, so the dots reach about 120 degrees
        // either way from 12 o'clock.
        int maxCount = (maxValue - minValue)/2/45;
        float angle = sweepAngle/((maxValue - minValue)/47);


        float valueAngle = getProgressAngle(creditValue);
        // The top dot stands for half the sweep, 120 degrees. A dot is bright, alpha 250, once the
        // value's angle reaches the angle that dot stands for.
        float minAngle = sweepAngle/2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setShader(null);
        paint.setARGB(150, 255,143, 0);
        paint.setAlpha(valueAngle >= minAngle ? 250 : 100);
        canvas.save();
        canvas.drawCircle(centerX, padding + tickRadius, dipToPx(3), paint);
        for (int i = 0; i < maxCount; i++) {
            // Each negative rotation moves the next dot 12 degrees counterclockwise, and its
            // threshold drops by 12. At a value of 475 the angle is 120, so the top dot and every
            // left dot are bright.
            canvas.rotate(-angle, centerX, centerY);
            minAngle -= angle;
            paint.setAlpha(valueAngle >= minAngle ? 250 : 100);
            canvas.drawCircle(centerX, padding + tickRadius, dipToPx(3), paint);
        }
        canvas.restore();

        canvas.save();
        float maxAngle = sweepAngle/2f;
        // Mirrors the left-hand loop clockwise, with thresholds of 132, 144 and so on up to 240.
        for(int i=0; i<maxCount; i++) {
            canvas.rotate(angle, centerX, centerY);
            maxAngle += angle;
            paint.setAlpha(valueAngle >= maxAngle ? 250 : 100);
            canvas.drawCircle(centerX, padding + tickRadius, dipToPx(3), paint);
        }
        paint.setShader(null);
        canvas.restore();

        canvas.save();
        // At 0 the pointer turns by -120 degrees to the arc's start, and at maxValue it turns by
        // +120 degrees to the arc's end.
        canvas.rotate(valueAngle - sweepAngle/2f, centerX, centerY);

        paint.setAlpha(255);
        paint.setStyle(Paint.Style.FILL);
        pointerPath.reset();
        // The triangle's tip sits 1dp inside pointerLength above the center. Its 12dp-wide base
        // lies 16dp lower.
        pointerPath.moveTo(centerX, centerY - pointerLength + dipToPx(1));
        pointerPath.rLineTo(-dipToPx(6), dipToPx(16));
        pointerPath.rLineTo(dipToPx(12), 0);
        pointerPath.close();
        canvas.drawPath(pointerPath, paint);

        paint.setStrokeWidth(dipToPx(4));
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, dipToPx(8), paint);
        canvas.restore();
    }

    private float valueToAngle(int value) {
        return sweepAngle * value * 1.0f / maxValue;
    }

    private int dipToPx(int dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dipValue, Resources.getSystem().getDisplayMetrics());
    }

    private int spToPx(int spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValue, Resources.getSystem().getDisplayMetrics());
    }

    private String getFormatTimeStr() {
        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        }
        return String.format("评估时间:%s", dateFormat.format(new Date()));
    }

    public int getCreditValue() {
        return creditValue;
    }

    public void setCreditValue(int creditValue) {
        // Values that are unchanged or outside minValue..maxValue are ignored without any redraw.
        // postInvalidate lets this be called from a thread other than the UI thread.
        if (this.creditValue != creditValue && (creditValue >= minValue && creditValue <= maxValue)) {
            this.creditValue = creditValue;
            postInvalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest of the four paddings is applied to every side, so the gauge stays centered
        // in a square.
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);

        // The dots are drawn at y = padding + tickRadius, which puts them inside the arc's stroke.
        tickRadius = padding + borderWidth / 2f + dipToPx(8);
        pointerLength = tickRadius + strokeWidth + dipToPx(4);

        int width = View.resolveSize(dipToPx(110), widthMeasureSpec);

        int radius = (width - padding * 2) / 2;
        // The height is 25dp shorter than the width, which crops into the bottom gap of the arc.
        // When the width is unconstrained it defaults to 110dp.
        setMeasuredDimension(width, width - dipToPx(25));

        // 计算中心点坐标
        centerX = centerY = getMeasuredWidth() / 2f;

        // The arc's bounds are a square, inset by half the border width so the thick stroke stays
        // inside the padding.
        arcRect.set(padding + borderWidth / 2f, padding + borderWidth / 2f,
                getMeasuredWidth() - padding - borderWidth / 2f, getMeasuredWidth() - padding - borderWidth / 2f);
        paint.setTextSize(spToPx(10));
        paint.getTextBounds("0", 0, 1, textBounds);
    }
}
