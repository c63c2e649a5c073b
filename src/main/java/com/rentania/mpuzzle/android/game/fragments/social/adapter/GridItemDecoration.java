/*
 * Sets the spacing around each puzzle feed item in a RecyclerView grid. Every item with an adapter
 * position gets right and bottom gaps equal to the divider dimension. Its left gap depends on
 * whether the adapter's first item is a date, whether the item lies in the first getRowsCount()
 * positions, and whether the item is itself a date.
 */
package com.rentania.mpuzzle.android.game.fragments.social.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.android.game.fragments.social.helpers.ISpanCountProvider;
import com.rentania.utils.ResUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration
{
	private ISpanCountProvider spanCountProvider;
	private int startSpace = (int)ResUtils.getInstance().getDimension(R.dimen.feed_start_divider);
	
	private final int dividerHeight = (int)ResUtils.getInstance().getDimension(R.dimen.feed_item_divider);
	
	public GridItemDecoration(ISpanCountProvider spanCountProvider)
	{
		this.spanCountProvider = spanCountProvider;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		int position = parent.getChildAdapterPosition(view);
		// Items without an adapter position keep outRect unchanged, so they get no offsets.
		if (position == RecyclerView.NO_POSITION)
		{
			return;
		}

		AdapterPuzzles adapter = (AdapterPuzzles) parent.getAdapter();
		PuzzleItem si = adapter.getItem(position);
		//first view == date
		if ((adapter.getItem(0).getType() == PuzzleItem.Type.DATE) || (position >= spanCountProvider.getRowsCount()))
        {
			outRect.left = 0;
        }
		else
		{
			outRect.left = startSpace;
		}
		
		if (si.getType() == PuzzleItem.Type.DATE)
		{
			// Overrides the left gap set above: a date at position 0 gets startSpace, later dates
			// 1.5 times it, e.g. 16 gives 24, truncated by the int cast.
			float koef = position == 0 ? 1.f : 1.5f;
			outRect.left = (int)(startSpace * koef);
		}
		
		outRect.right = dividerHeight;
		outRect.bottom = dividerHeight;
	}
}
