/*
 * Reserves one pixel below each list item in getItemOffsets and paints a line of the fixed color
 * into it in onDraw.
 */
package com.qualanex.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 纵向列表的分隔线，每个条目下方一条1px的线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int leftPadding;

    /**
     * @param leftPadding 分隔线左侧留白(px)
     */
    public DividerItemDecoration(Context context, int leftPadding) {
        this.leftPadding = leftPadding;
        paint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Without the 1 px bottom offset the line would be drawn over the next item.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The line starts after the list's left padding plus leftPadding, for example 16 + 72 = 88
        // px, and ends at the right padding.
        int left = parent.getPaddingLeft() + leftPadding;
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom margin is added so the line lands in the reserved pixel under the margin.
            // Only children currently attached are drawn.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + 1, paint);
        }
    }
}
