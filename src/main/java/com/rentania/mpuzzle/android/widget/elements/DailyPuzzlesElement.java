/*
 * A non-selectable element at the daily sort level, named from the ps_item_daily string, with no
 * flags.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;

public class DailyPuzzlesElement extends BaseElement
{
	@Override
	public String getName()
	{
		return ResUtils.getInstance().getResources().getString(R.string.ps_item_daily);
	}

	@Override
	public Drawable getDrawable()
	{
		// Returns no icon, so whatever displays this element must handle a null drawable.
		return null;
	}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_DAILY;
	}

	@Override
	public boolean isSelectable()
	{
		return false;
	}

	@Override
	public int getFlags()
	{
		return MASK_NONE;
	}
}
