/*
 * Adds spacing around the cells of the pack's picture grid. The constructor fixes the grid size:
 * in vertical mode the span is the column count and the row count comes from the item count, and
 * in horizontal mode the roles swap. getItemOffsets then places each child by its layout position.
 * Vertical grids get uniform side spacing plus top spacing on the first row only. Horizontal grids
 * get edge offsets on the outer columns and a gap under the first row.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.utils.ItemUtils;

public class PuzzleItemDecoration extends RecyclerView.ItemDecoration {

    private int mVerticalSpace;
    private int mHorizontalSpace;
    private int mEdgeOffset;
    private boolean mIsVertical;
    private int mRowsCount;
    private int mColumnsCount;

    public PuzzleItemDecoration(int horizontalSpace, int verticalSpace, int edgeOffset, int spanCount, int itemsCount, boolean isVertical) {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
        mEdgeOffset = edgeOffset;
        mIsVertical = isVertical;

        if (isVertical) {
            mRowsCount = ItemUtils.divideRoundUp(itemsCount, spanCount);
            mColumnsCount = spanCount;
        } else {
            mRowsCount = spanCount;
            mColumnsCount = ItemUtils.divideRoundUp(itemsCount, spanCount);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildLayoutPosition(view);
        if (mIsVertical) {
            outRect.bottom = mVerticalSpace;
            // Positions below the column count form the first row, the only one with top spacing.
            if (childPosition < mColumnsCount)
                outRect.top = mVerticalSpace;
            outRect.left = mHorizontalSpace;
            outRect.right = mHorizontalSpace;
        } else {

            // With column-by-column filling, position % rows is the row index, so only row 0 gets
            // the gap below it; with 2 rows, position 5 is in row 1 and gets none.
            if (childPosition % mRowsCount == 0)
                outRect.bottom = mVerticalSpace;

            // For example, with 2 rows and 4 columns, position 7 is in column 3 and gets the edge
            // offset on its right, while position 1 is in column 0 and gets it on its left.
            int currentColumn = childPosition / mRowsCount;
            if (currentColumn == mColumnsCount - 1)
                outRect.right = mEdgeOffset;
            else
                outRect.right = mHorizontalSpace;

            if (currentColumn == 0)
                outRect.left = mEdgeOffset;
        }
    }
}
