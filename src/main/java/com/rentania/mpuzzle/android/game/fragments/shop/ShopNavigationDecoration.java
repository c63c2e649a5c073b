/*
 * Adds a fixed vertical gap above the first list item and below the last one, padding only the two
 * ends of the list.
 */
package com.rentania.mpuzzle.android.game.fragments.shop;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ShopNavigationDecoration extends RecyclerView.ItemDecoration {
	private int mEdgesOffset;

	public ShopNavigationDecoration(int edgesOffset) {
		mEdgesOffset = edgesOffset;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);

		if (position == 0) {
			outRect.top = mEdgesOffset;
		}
		// In a one-item list, position 0 is also the last, so that item gets both gaps.
		if (position == parent.getAdapter().getItemCount() - 1) {
			outRect.bottom = mEdgesOffset;
		}
	}
}
