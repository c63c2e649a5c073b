/*
 * Element with no drawable or name id (both 0) that is not selectable and is sorted at the buttons
 * level.
 */
package com.rentania.mpuzzle.android.widget.elements;

public class GoldPuzzleElement extends BaseResourceElement
{
	@Override
	protected int getIdDrawable()
	{
		return 0;
	}

	@Override
	protected int getIdName()
	{
		return 0;
	}

	@Override
	public boolean isSelectable()
	{
		return false;
	}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_BUTTONS;
	}

}
