/*
 * Draws a bitmap drawable clipped to a circle centred in the view, scaled so the bitmap covers the
 * whole view. Null or non-bitmap drawables fall back to normal ImageView drawing. onMeasure stores
 * the size and radius that onDraw relies on. A fresh shader is built on every draw from the shared
 * paint and matrix.
 */
package com.qualanex.ext.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class CircleImageView extends AppCompatImageView {
    private Paint paint = new Paint();
    /**
     * Created in the constructor and reused by every createShader call; setScale overwrites its
     * previous contents each time.
     */
    private Matrix matrix;

    private float viewWidth;
    private float viewHeight;
    private float radius;


    private BitmapShader createShader(BitmapDrawable bitmapDrawable) {
        Bitmap bitmap = bitmapDrawable.getBitmap();
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // The larger ratio makes the bitmap cover both dimensions. For example, a 200x100 view
        // with a 100x100 bitmap gives max(2, 1) = 2, so the bitmap becomes 200x200. The matrix has
        // no translation, so the image stays anchored at the top-left corner.
        float scale = Math.max(viewWidth / bitmap.getWidth(),
                viewHeight / bitmap.getHeight());
        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);
        return bitmapShader;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onDraw(canvas);
        } else if (drawable instanceof BitmapDrawable) {
            // The shader is rebuilt on each draw, so a changed drawable or size takes effect on
            // the next frame.
            paint.setShader(createShader((BitmapDrawable) drawable));
            canvas.drawCircle(viewWidth / 2, viewHeight / 2, radius, paint);
        } else {
            super.onDraw(canvas);
        }
    }

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        matrix = new Matrix();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        // Half the shorter side keeps the circle inside the view. For the 200x100 example, the
        // radius is 50, centred at (100, 50).
        radius = Math.min(viewWidth, viewHeight) / 2;
    }

}
