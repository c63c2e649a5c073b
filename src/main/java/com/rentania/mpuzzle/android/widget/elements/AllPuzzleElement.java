/*
 * Resource-backed element that is always selected, has no flags and sorts first at level 0. Its
 * icon and label come from the all-puzzles resources.
 */
package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.android.R;

public class AllPuzzleElement extends AbsResourceElement
{
	@Override
	public boolean isSelected()
	{
		return true;
	}
	
	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_ALL;
	}
	
	@Override
	protected int getIdDrawable(){return R.drawable.puzzle_selector_all_puzzles;}
	
	@Override
	protected int getIdName(){return R.string.ps_item_all;}
	
	@Override
	public int getFlags()
	{
		return MASK_NONE;
	}

	
}
