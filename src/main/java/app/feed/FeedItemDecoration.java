/*
 * Spaces the feed grid cells. Every cell gets half the item divider on its top, right and bottom.
 * The left side gets the start divider for cells in the first row and half the divider for all
 * other cells.
 */
package app.feed;

import Xi.Dimens;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.utils.AppContext;

public class FeedItemDecoration extends RecyclerView.ItemDecoration {

    private int divider, startDivider;
    private int columnCount;


    public FeedItemDecoration(Context context, int columnCount) {
        startDivider = (int) AppContext.getInstance().getDimension(context, Dimens.feed_userpuzzles_start_divider);
        divider = (int) AppContext.getInstance().getDimension(context, Dimens.feed_item_divider) / 2;
        this.columnCount = columnCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Integer division: with 3 columns, positions 0 to 2 give 0 and count as the first row.
        if (parent.getChildAdapterPosition(view) / columnCount == 0) {
            outRect.left = startDivider;
            outRect.top = divider;
        } else {
            outRect.left = outRect.top = divider;
        }
        outRect.right = outRect.bottom = divider;
    }

}
