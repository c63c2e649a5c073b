/*
 * Create-album button entry whose name and icon come from resources. It is never selected, sorts
 * with the other buttons at level 5, and keeps the base defaults of no deletion and no flags.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class CreateAlbumPuzzleElement extends AbsResourceElement
{

	public CreateAlbumPuzzleElement(Context context)
	{
		super(context);
	}

	@Override
	protected int getIdName()
	{
		return R.string.ps_photo_create_album;
	}

	@Override
	public int getIdDrawable()
	{
		return R.drawable.puzzle_selector_new_album_icon;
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
