/*
 * Resolves an element's name and icon from Android resources through ResUtils, using ids its
 * subclass supplies, and reports no flags.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.utils.ResUtils;

public abstract class BaseResourceElement extends BaseElement {

	@Override
	public String getName() {
		return ResUtils.getInstance().getResources().getString(getIdName());
	}

	@Override
	public Drawable getDrawable() {
		return ResUtils.getInstance().getResources().getDrawable(getIdDrawable());
	}

	@Override
	public int getFlags()
	{
		return MASK_NONE;
	}
	
	protected abstract int getIdDrawable();
	protected abstract int getIdName();
}
