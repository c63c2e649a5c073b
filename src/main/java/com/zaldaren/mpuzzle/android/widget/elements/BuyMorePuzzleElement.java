/*
 * Shop button entry. Both resource ids are 0, and its look comes from the shop item layout
 * returned by getLayoutId. It is never selected and sorts with the buttons at level 5.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;

import com.rentania.mpuzzle.gp.R;

public class BuyMorePuzzleElement extends ViewResorceElement
{
	public BuyMorePuzzleElement(Context context)
	{
		super(context);
	}

	@Override
	protected int getIdName()
	{
		return 0;
	}

	@Override
	public int getIdDrawable()
	{
		return 0;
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

	@Override
	public int getLayoutId()
	{
		return R.layout.puzzle_selector_item_shop;
	}
}
