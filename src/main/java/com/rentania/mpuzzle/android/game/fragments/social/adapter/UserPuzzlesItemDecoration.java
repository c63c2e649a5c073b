/*
 * Sets spacing around puzzle grid cells. The first rowsCount adapter positions get a larger
 * leading gap: at the top in portrait, at the left in landscape. Every other edge gets half the
 * item divider, so two neighbouring cells add up to one full divider. With rows = 3, positions 0
 * to 2 fall in the first group because 2 / 3 is 0 in integer division, and position 3 starts the
 * next. rows must not be zero, or the division throws.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;

public class UserPuzzlesItemDecoration extends RecyclerView.ItemDecoration {

    private int startSpaceVert;
    private int startSpaceHor;
    private int dividerHeight;
    private int rowsCount;
    private boolean isPortrait;

    public UserPuzzlesItemDecoration(Context context, int rows, boolean portrait) {
        startSpaceVert = (int) AppContext.getInstance().getDimension(context, R.dimen.feed_start_divider);
        startSpaceHor = (int) AppContext.getInstance().getDimension(context, R.dimen.feed_userpuzzles_start_divider);
        // Halved here so that each side of a cell contributes half of the gap between cells.
        dividerHeight = (int) AppContext.getInstance().getDimension(context, R.dimen.feed_item_divider)/2;
        rowsCount = rows;
        isPortrait = portrait;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // NO_POSITION (-1) divided by a rows count above 1 also gives 0, so such a view gets
        // first-group spacing.
        int itemPosition = parent.getChildAdapterPosition(view);

        if((itemPosition / rowsCount) == 0) {
            if (isPortrait){
                outRect.top = startSpaceVert;
                outRect.left = dividerHeight;
            } else {
                outRect.left = startSpaceHor;
                outRect.top = dividerHeight;
            }
        } else {
            outRect.top = outRect.left = dividerHeight;
        }
        outRect.bottom = outRect.right = dividerHeight;

    }
}
