/*
 * Puts horizontal padding on every item in a RecyclerView, with no top or bottom offset.
 */
package com.rentania.mpuzzle.android.game.fragments.social.fragment.feed;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;

class FriendItemDecoration extends RecyclerView.ItemDecoration
{
    private int mDivider;

    public FriendItemDecoration()
    {
        // The dimension is read once, at construction, and truncated to whole pixels.
        mDivider = (int) ResUtils.getInstance().getDimension(R.dimen.feed_friend_item_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        // Each item gets the same inset on both sides, so two neighbours end up twice the value
        // apart. A value of 4 px, for example, leaves 8 px between items.
        outRect.left = mDivider;
        outRect.right = mDivider;
    }
}
