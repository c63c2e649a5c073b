/*
 * RecyclerView decoration that pads each item on every side by half the feed divider, using a
 * separate start inset on the left for items in the first row.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int startDividerSize;
    private int dividerSize;

    public GridSpacingItemDecoration(Context context, int spanCount) {
        int start = (int) AppContextHolder.getInstance().getDimension(context, FeedResourceDimens.feed_userpuzzles_start_divider);
        int divider = (int) AppContextHolder.getInstance().getDimension(context, FeedResourceDimens.feed_item_divider);
        startDividerSize = start;
        // Halving lets two neighbours' padding add up to one divider: a 16px divider gives 8px per
        // side, so adjacent items sit 16px apart.
        dividerSize = divider / 2;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // With spanCount 3, positions 0 to 2 give row 0 and position 3 gives row 1; spanCount must
        // be non-zero, and a NO_POSITION of -1 also lands in row 0 when spanCount exceeds 1.
        int rowIndex = position / spanCount;
        if (rowIndex == 0) {
            outRect.left = startDividerSize;
            outRect.top = dividerSize;
        } else {
            outRect.top = dividerSize;
            outRect.left = dividerSize;
        }

        outRect.right = dividerSize;
        outRect.bottom = dividerSize;
    }
}
