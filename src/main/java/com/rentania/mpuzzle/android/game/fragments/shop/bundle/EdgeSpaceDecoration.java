/*
 * Adds spacing around puzzle cells in a grid RecyclerView. The constructor works out the grid's
 * row and column counts from the item count. getItemOffsets uses those counts so that a horizontal
 * grid gets edge offsets on its first and last columns. A vertical grid gets uniform side and
 * bottom gaps instead.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.utils.GridUtils;

public class EdgeSpaceDecoration extends RecyclerView.ItemDecoration {
    private int mRowsCount;
    private int mColumnsCount;
    private int mHorizontalSpace;
    private int mVerticalSpace;
    private int mEdgeOffset;
    private boolean mVertical;

    public EdgeSpaceDecoration(int horizontalSpace, int verticalSpace, int mEdgeOffset, int columnsCount, int itemsCount, boolean vertical) {
        this.mHorizontalSpace = horizontalSpace;
        this.mVerticalSpace = verticalSpace;
        this.mEdgeOffset = mEdgeOffset;
        mVertical = vertical;

        // In a vertical grid columnsCount is the span count across, so only the number of rows
        // depends on the item count.
        if (vertical) {
            this.mRowsCount = GridUtils.divideRoundUp(itemsCount, columnsCount);
            this.mColumnsCount = columnsCount;
        } else {
            // In a horizontal grid the passed span count runs down the screen, so it becomes the
            // row count and the number of columns is derived from the item count.
            this.mRowsCount = columnsCount;
            this.mColumnsCount = GridUtils.divideRoundUp(itemsCount, columnsCount);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);

        if (mVertical) {
            outRect.left = mHorizontalSpace;
            outRect.right = mHorizontalSpace;
            outRect.bottom = mVerticalSpace;
        } else {
            // Horizontal grids fill column by column, so position % rows is the row and position /
            // rows the column; with 2 rows, position 5 is row 1 of column 2, and only row 0 gets
            // the bottom gap.
            if (itemPosition % mRowsCount == 0) {
                outRect.bottom = mVerticalSpace;
            }
            // The last column gets the outer edge offset on its right instead of the normal gap
            // between columns.
            if (itemPosition / mRowsCount == mColumnsCount - 1) {
                outRect.right = mEdgeOffset;
            } else {
                outRect.right = mHorizontalSpace;
            }
            // Only first-column items, positions 0 and 1 when there are 2 rows, get the left edge
            // offset; other columns leave left unset.
            if (itemPosition / mRowsCount == 0) {
                outRect.left = mEdgeOffset;
            }
        }
    }
}
