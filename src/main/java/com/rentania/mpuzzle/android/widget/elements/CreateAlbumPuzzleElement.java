/*
 * A non-selectable element at the buttons sort level whose name and icon come from the
 * ps_photo_create_album string and the puzzle_selector_new_album_icon drawable.
 */
package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.android.R;

public class CreateAlbumPuzzleElement extends BaseResourceElement
{
	@Override
	public int getIdDrawable()
	{
		return R.drawable.puzzle_selector_new_album_icon;
	}

	@Override
	protected int getIdName()
	{
		return R.string.ps_photo_create_album;
	}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_BUTTONS;
	}

	@Override
	public boolean isSelectable()
	{
		return false;
	}
}
