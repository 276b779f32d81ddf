/*
 * Draws text with an outline by rendering it twice. The first pass draws the normal filled text
 * straight onto the view's canvas. The second pass draws the text in the stroke color with a
 * STROKE paint onto an offscreen bitmap the size of the canvas, then copies that bitmap over the
 * fill. The drawingStroke flag blocks invalidate() while text colors are swapped inside onDraw, so
 * the swaps do not schedule another frame. The outline is drawn only when strokeWidth is above
 * zero, and the setters do not redraw the view.
 */
package com.qualanex.ext.video.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.qiniu.pili.droid.shortvideo.PLTextView;

/**
 * TextView does not support a stroke width by default; this view draws an outline stroke around the text.
 */
public class StrokedTextView extends PLTextView {
    private int strokeColor = Color.TRANSPARENT;
    private float strokeWidth;
    private Bitmap strokeBitmap;
    private Canvas strokeCanvas;

    /**
     * True only inside the stroke pass of onDraw, from setting up the bitmap until the fill style
     * and color are restored.
     */
    private boolean drawingStroke;

    public StrokedTextView(Context context) {
        this(context, null);
    }

    public StrokedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public void invalidate() {
        // setTextColor() while drawing the stroke must not trigger another redraw
        if (!drawingStroke) {
            super.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (strokeWidth > 0) {
            drawingStroke = true;
            // The bitmap is created on the first stroked draw and replaced when the canvas size
            // changes, so the stroke layer always lines up with the view at offset 0,0.
            if (strokeBitmap == null) {
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                        Bitmap.Config.ARGB_8888);
                strokeCanvas = new Canvas(strokeBitmap);
            } else if (strokeCanvas.getWidth() != canvas.getWidth()
                    || strokeCanvas.getHeight() != canvas.getHeight()) {
                strokeBitmap.recycle();
                strokeBitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
                        Bitmap.Config.ARGB_8888);
                strokeCanvas.setBitmap(strokeBitmap);
            }

            // The fill is drawn first so that the stroke bitmap, drawn next, sits on top of it.
            super.onDraw(canvas);
            // The fill color is saved here so it can be restored after the stroke pass has changed
            // it.
            int textColor = getCurrentTextColor();
            // Clears the previous frame's outline before drawing the new one.
            strokeBitmap.eraseColor(Color.TRANSPARENT);
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            setTextColor(strokeColor);

            super.onDraw(strokeCanvas);

            canvas.drawBitmap(strokeBitmap, 0, 0, null);
            // Restoring the color and FILL style lets the next frame's first pass draw normal text
            // again.
            setTextColor(textColor);
            paint.setStyle(Paint.Style.FILL);
            drawingStroke = false;
        } else {
            super.onDraw(canvas);
        }
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }
}
