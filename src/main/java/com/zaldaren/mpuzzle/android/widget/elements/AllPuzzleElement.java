/*
 * Fixed all-puzzles entry whose name and icon come from string and drawable resources; it is
 * always selected, has no action flags and sorts first at level 0.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class AllPuzzleElement extends AbsResourceElement
{
	public AllPuzzleElement(Context context)
	{
		super(context);
	}

	public int getFlags()
	{
		return MASK_NONE;
	}

	@Override
	protected int getIdDrawable()
	{
		return R.drawable.puzzle_selector_all_puzzles;
	}

	@Override
	protected int getIdName()
	{
		return R.string.ps_item_all;
	}
	
    @Override
    protected int getSortLevel()
    {
        return SORT_LEVEL_ALL;
    }
	
    @Override
	public boolean isSelected()
    {
		return true;
	}
	
}
