/*
 * Extends GLSurfaceView with the XML inflation constructor; onMeasure leaves sizing to
 * GLSurfaceView, so the view takes whatever size the parent's measure specs give it.
 */
package com.qualanex.ext.video.record;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.View;

public class SquareGLSurfaceView
    extends GLSurfaceView
{
    /**
     * Needed so the view can be inflated from a layout with attributes.
     */
    public SquareGLSurfaceView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View.MeasureSpec.getSize(widthMeasureSpec);
        View.MeasureSpec.getSize(heightMeasureSpec);
    }
}
