/*
 * Gives every RecyclerView item the same inset on all four sides, with one value for left and
 * right and another for top and bottom.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.bundle;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleSpaceDecoration extends RecyclerView.ItemDecoration
{
    private int mVerticalSpace;
    private int mHorizontalSpace;

    public SimpleSpaceDecoration(int horizontalSpace, int verticalSpace)
    {
        mHorizontalSpace = horizontalSpace;
        mVerticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Both neighbours add their inset, so the gap between two items is twice the value: 8 px
        // on each side gives 16 px.
        outRect.top = outRect.bottom = mVerticalSpace;
        outRect.left = outRect.right = mHorizontalSpace;
    }
}
