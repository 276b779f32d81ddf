/*
 * Spacing for GridLayoutManager grids. getItemOffsets gives each cell left and right offsets from
 * its span index and span size, and a top offset that depends on whether its row is the first.
 * onDraw then fills the area between each child and its decorated bounds with the paint color.
 * Items under other layout managers, and items spanning the full width, get no offsets.
 */
package com.qualanex.toolslibrary.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格间距：列与列、行与行之间留出spacing并填充颜色；跨满一行的条目（如头部）不留间距
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final Paint paint = new Paint();
    /**
     * Defaults to false, which leaves space only between cells and none on the outer edges.
     */
    private boolean includeEdge;

    public GridSpacingDecoration(int spacing, int color) {
        this.spacing = spacing;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param includeEdge 四周边缘是否也留出间距
     */
    public void setIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager)
                || !(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanCount = manager.getSpanCount();
        int spanSize = params.getSpanSize();
        if (spanSize >= spanCount) {
            return;
        }
        int column = params.getSpanIndex();
        // 行首条目之前没有条目或是跨满一行的条目时，本行是网格的第一行
        GridLayoutManager.SpanSizeLookup lookup = manager.getSpanSizeLookup();
        int rowStart = parent.getChildAdapterPosition(view);
        // Walks back from the item, subtracting earlier items' spans until column reaches 0. With
        // 3 columns and 1-span items, position 5 at column 2 goes to 4 (s = 1) and then 3 (s = 0),
        // so the row starts at 3.
        for (int s = column; s > 0 && rowStart > 0; s -= lookup.getSpanSize(rowStart)) {
            rowStart--;
        }
        // rowStart <= 0 also covers getChildAdapterPosition returning NO_POSITION (-1), which
        // counts as the first row.
        boolean firstRow = rowStart <= 0 || manager.getSpanSizeLookup().getSpanSize(rowStart - 1) >= spanCount;
        if (includeEdge) {
            // Spacing 30 with 3 columns gives left/right of 30/10, 20/20 and 10/30. Each cell
            // loses 40 px, so the columns stay equal, and neighbours are 10 + 20 = 30 apart.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + spanSize) * spacing / spanCount;
            outRect.top = firstRow ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // Spacing 30 with 3 columns gives left/right of 0/20, 10/10 and 20/0. Each cell loses
            // 20 px and the gaps are 30.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + spanSize) * spacing / spanCount;
            // Here no bottom is set; rows are separated only by the top offset of rows after the
            // first.
            outRect.top = firstRow ? 0 : spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (spacing <= 0) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The decorated bounds include offsets and margins. The four rectangles cover the
            // full-width strips above and below the child and the side strips between them.
            parent.getDecoratedBoundsWithMargins(child, bounds);
            // 只画间距部分：条目四周与装饰边界之间的区域
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getBottom(), bounds.right, bounds.bottom, paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }
}
