/*
 * Element whose drawable and name are loaded from app resources through the shared ResUtils
 * resources, using IDs the subclass supplies. It is never deletable and reports no flags unless
 * overridden.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.utils.ResUtils;

public abstract class AbsResourceElement extends AbsPuzzleElement
{
	protected abstract int getIdDrawable();
	protected abstract int getIdName();
	public Drawable getDrawable()
	{
		return ResUtils.getInstance().getResources().getDrawable(getIdDrawable());
	}

	public String getName()
	{
		return ResUtils.getInstance().getResources().getString(getIdName());
	}

	@Override
	public boolean isCanDelete()
	{
		return false;
	}
	
	
	public int getFlags()
	{
		return MASK_NONE;
	}
}
