/*
 * Resource-backed element that is never selected. It sorts at the button level, last among the
 * defined levels, and takes its icon and name from the remove-ads resources.
 */
package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.android.R;

public class NoAdsPuzzleElement extends AbsResourceElement
{
	@Override
	public boolean isSelected()
	{
		return false;
	}

	@Override
	protected int getIdDrawable(){return R.drawable.puzzle_selector_remove_ads;}
	
	@Override
	protected int getIdName(){return R.string.name_remove_ads;}
	
	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_BUTTONS;
	}
}
