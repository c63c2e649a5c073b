/*
 * Fixed started-puzzles entry whose name and icon come from resources; it is always selected,
 * carries no action flags and sorts at level 1, right after the all-puzzles entry.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class StartPuzzlesElement extends AbsResourceElement
{
	public StartPuzzlesElement(Context context)
	{
		super(context);
	}

	public int getFlags()
	{
		return MASK_NONE;
	}

	@Override
	protected int getIdName()
	{
		return R.string.ps_item_started;
	}

	@Override
	protected int getIdDrawable()
	{
		return R.drawable.puzzle_selector_started_puzzles;
	}
	
	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_STARTED_PACK;
	}

	@Override
	public boolean isSelected()
	{
		return true;
	}
	
}
