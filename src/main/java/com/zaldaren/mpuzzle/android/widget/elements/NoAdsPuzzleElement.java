/*
 * Remove-ads button entry whose name and icon come from resources. It is never selected, cannot be
 * deleted and sorts with the buttons at level 5.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class NoAdsPuzzleElement extends AbsResourceElement
{
	public NoAdsPuzzleElement(Context context)
	{
		super(context);
	}

	@Override
	protected int getIdName()
	{
		return R.string.name_remove_ads;
	}

	@Override
	protected int getIdDrawable()
	{
		return R.drawable.puzzle_selector_remove_ads;
	}

	@Override
	public boolean isSelected()
	{
		return false;
	}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_BUTTONS;
	}
}
