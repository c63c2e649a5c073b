/*
 * Gives each grid item equal left and right spacing. Items in the first row get rowSpacing above
 * them and later rows get topOffset. Only the row holding the selected position gets rowSpacing
 * below. The selected row is read during layout, so a change made by setCurrentPosition shows only
 * on the next layout pass.
 */
package com.rentania.mpuzzle.android.game.fragments.daily;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spanCount;
    private final int horizontalSpacing;
    private final int rowSpacing;
    private int topOffset;
    private int currentRow;

    GridSpacingDecoration(int spanCount, int horizontalSpacing, int rowSpacing, int topOffset) {
        this.spanCount = spanCount;
        this.horizontalSpacing = horizontalSpacing;
        this.rowSpacing = rowSpacing;
        this.topOffset = topOffset;
    }

    public void setCurrentPosition(int currentPos) {
        // Integer division maps a position to its row: position 7 with spanCount 3 gives row 2.
        currentRow = currentPos / spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed reports -1 here. Since -1 / spanCount truncates to 0, it is treated
        // as a first-row item.
        int position = parent.getChildAdapterPosition(view);

        // ряд, в котором расположен элемент
        int row = position / spanCount;

        outRect.bottom = (row == currentRow) ? rowSpacing : 0; // отступ снизу только у выделенного ряда
        outRect.top = 0;

        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;

        if (position < spanCount) {
            // у элементов 1-го ряда отступ сверху колонки равен отступу между рядами
            outRect.top = rowSpacing;
        }else {
            outRect.top = topOffset;
        }
    }
}
