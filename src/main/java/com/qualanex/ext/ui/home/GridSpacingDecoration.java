/*
 * RecyclerView decoration for grid and staggered-grid lists that reserves gaps between items and
 * paints coloured strips into them. A Builder collects the colour and sizes, and the constructor
 * turns them into two fill paints. getItemOffsets splits dividerWidth across the columns, adds
 * dividerHeight below rows, and then shifts by the optional spacing values. onDraw paints a
 * horizontal strip under each child and then vertical strips to their right. An optional header
 * item shifts every position down by one.
 */
package com.qualanex.ext.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorRes;
import android.support.annotation.Px;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 合并横向纵向分隔线
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds the values read later through config. The header, spacing and last-line fields have no
     * setter here, so they keep these defaults unless they are assigned directly from this
     * package.
     */
    public static class Builder {
        private Context context;
        int colorValue;
        int colorValueSecondary;
        int dividerWidth;
        int dividerHeight;
        int spacing;
        int edgeSpacing;
        boolean excludeLastLine = false;
        boolean hasHeader = false;
        boolean drawHeaderDivider = false;
        public Builder(Context context) {
            this.context = context;
        }
        /**
         * Resolves the colour once and stores it as both the horizontal and the vertical colour,
         * so both paints end up the same.
         */
        public Builder setColorRes(@ColorRes int colorRes) {
            this.colorValue = context.getResources().getColor(colorRes);
            this.colorValueSecondary = context.getResources().getColor(colorRes);
            return this;
        }
        public Builder setDividerHeight(@Px int height) {
            this.dividerHeight = height;
            return this;
        }
        public Builder setDividerWidth(@Px int width) {
            this.dividerWidth = width;
            return this;
        }
    }
    Paint verticalPaint;
    Paint horizontalPaint;
    Builder config;
    public GridSpacingDecoration(Builder buider) {
        this.applyConfig(buider);
    }
    /**
     * Keeps a reference to the builder itself, so later changes to its size and flag fields still
     * change the offsets. The paint colours, however, are fixed here.
     */
    void applyConfig(Builder config) {
        this.config = config;
        this.verticalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.verticalPaint.setStyle(Paint.Style.FILL);
        this.verticalPaint.setColor(config.colorValueSecondary);
        this.horizontalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.horizontalPaint.setStyle(Paint.Style.FILL);
        this.horizontalPaint.setColor(config.colorValue);
    }
    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount = getSpanCount(parent);
        int childCount = parent.getAdapter().getItemCount();
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // With a header, the header becomes position -1 and real items start at 0, so columns are
        // counted from the first real item.
        if (this.config.hasHeader) {
            itemPosition -= 1;
        }
        // The header only gets a bottom gap of dividerHeight, and only when drawHeaderDivider is
        // set. It then leaves through the negative-position return below.
        if (this.config.drawHeaderDivider && itemPosition == -1) {
            outRect.set(0, 0, 0, this.config.dividerHeight);
        }
        if (itemPosition < 0) {
            return;
        }

        int column = itemPosition % spanCount;

        // Each item gives up dividerWidth*(span-1)/span in total, so all columns stay equally wide
        // and a neighbour's right part plus the next item's left part add up to one divider. With
        // width 30 and 3 columns, the left/right gaps are 0/20, 10/10 and 20/0. The bottom is 0 on
        // the last row unless excludeLastLine is set.
        outRect.set(column * this.config.dividerWidth / spanCount,
                0,
                config.dividerWidth - (column+1) * this.config.dividerWidth / spanCount,
                (isLastRow(parent, itemPosition, spanCount, childCount) && !this.config.excludeLastLine) ? 0 : this.config.dividerHeight);

        adjustSpacing(outRect, spanCount, itemPosition);
    }
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Horizontal strips are drawn first, so where the strips cross, the vertical paint covers
        // them.
        drawHorizontal(c,parent);
        drawVertical(c, parent);
    }
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int position = parent.getChildViewHolder(child).getAdapterPosition();
            // Uses the header-shifted position. Items in the last column get no strip to their
            // right.
            int shifted = this.config.hasHeader ? position - 1 : position;
            // With span 2, shifted positions 1, 3, 5 are skipped. A header at shifted -1 gives 0
            // and is skipped too.
            if ((shifted + 1) % getSpanCount(parent) == 0) {
                continue;
            }
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            // Extends the strip by dividerHeight so that it also fills the corner where it meets
            // the horizontal strip below the item.
            final int bottom = child.getBottom() + params.bottomMargin + config.dividerHeight;
            final int dividerLeft = child.getRight() + params.rightMargin;
            final int dividerRight = dividerLeft + this.config.dividerWidth;
            canvas.drawRect(dividerLeft, top, dividerRight, bottom, this.verticalPaint);
        }
    }
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int type = parent.getChildViewHolder(child).getItemViewType();
            //type为1时，除非绘制头部分割线，否则不画分割线
            if (this.config.drawHeaderDivider || (type != 1)) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - params.leftMargin;
                final int right = child.getRight() + params.rightMargin;
                // The strip runs across the child's full width, including margins, and sits
                // directly under its bottom margin, dividerHeight tall.
                final int dividerTop = child.getBottom() + params.bottomMargin;
                final int dividerBottom = dividerTop + this.config.dividerHeight;
                canvas.drawRect(left, dividerTop, right, dividerBottom, horizontalPaint);
            }
        }
    }
    /**
     * Returns -1 for any layout manager other than the two grid types.
     */
    private int getSpanCount(RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }
    /**
     * pos has already been shifted for the header, so the item count is reduced by one to match
     * before the last row's start is computed.
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (this.config.hasHeader) {
            childCount -= 1;
        }
        if (layoutManager instanceof GridLayoutManager) {
            // Start of the last row; with 7 items and span 3 only position 6 counts as last, and
            // with 6 items positions 3 to 5 count.
            childCount = (childCount - 1) / spanCount * spanCount;
            if (pos >= childCount) {// 如果是最后一行，则不需要绘制底部
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // StaggeredGridLayoutManager 且纵向滚动
            if (((StaggeredGridLayoutManager) layoutManager).getOrientation() == StaggeredGridLayoutManager.VERTICAL) {
                childCount = (childCount - 1) / spanCount * spanCount;
                // 如果是最后一行，则不需要绘制底部
                if (pos >= childCount) {
                    return true;
                }
            } else { // StaggeredGridLayoutManager 且横向滚动
                // 如果是最后一行，则不需要绘制底部
                if ((pos + 1) % spanCount == 0) {
                    // In a horizontally scrolling staggered grid the spans run top to bottom, so
                    // any pos where pos+1 is a multiple of spanCount is in the bottom span. With
                    // span 3, those positions are 2, 5 and 8.
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Adds spacing and edgeSpacing on top of the divider offsets according to the column index.
     * The integer division of their sum by spanCount drops any remainder.
     */
    private void adjustSpacing(Rect outRect, int spanCount, int pos) {
        if ((this.config.edgeSpacing == 0) && (this.config.spacing== 0)) {
            return;
        }

        int totalSpacing = this.config.edgeSpacing + this.config.spacing;
        int avergeSpacing = totalSpacing / spanCount;
        // With spacing 10, edgeSpacing 20 and 3 columns the average is 10. Column 0 adds 10 on the
        // left and 0 on the right, column 1 adds 0 and 10, and column 2 adds -10 and 20.
        outRect.left += (this.config.spacing - (pos % spanCount) * avergeSpacing);
        outRect.right += ((pos % spanCount) + 1) * avergeSpacing - this.config.spacing;
    }
}
