/*
 * RecyclerView decoration that sets offsets for each item from its layout position. The row count
 * is fixed at construction from itemCount and spanCount, and each item's row and column decide
 * which edges get spacing, edgeSpacing or verticalSpacing.
 */
package ui.grid;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.game.utils.MathUtils;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int verticalSpacing;
    private int edgeSpacing;
    private int spanCount;
    private int rowCount;

    private boolean singleLine = false;

    public GridSpacingDecoration(int spacing, int verticalSpacing, int edgeSpacing, int spanCount,
                                 int itemCount) {
        this.spacing = spacing;
        this.verticalSpacing = verticalSpacing;
        this.edgeSpacing = edgeSpacing;
        this.spanCount = spanCount;
        this.rowCount = MathUtils.divideWithRoundUp(itemCount, spanCount);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);

        if (singleLine) {
            outRect.bottom = verticalSpacing;
            outRect.left = outRect.right = spacing;
        } else {
            // Only the first position of each span group gets bottom spacing; with spanCount 3
            // that is positions 0, 3 and 6.
            if (itemPosition % spanCount == 0) {
                outRect.bottom = verticalSpacing;
            }
            int row = itemPosition / spanCount;
            // Example: spanCount 3 and position 7 give row 2, which gets edgeSpacing on the right
            // only when rowCount is 3.
            if (row == rowCount - 1) {
                outRect.right = edgeSpacing;
            } else {
                outRect.right = spacing;
            }

            if (row == 0) {
                outRect.left = edgeSpacing;
            }
        }
    }
}
