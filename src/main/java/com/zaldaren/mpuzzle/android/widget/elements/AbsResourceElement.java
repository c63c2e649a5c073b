/*
 * Base for entries whose name and icon are Android resources. Subclasses supply the resource ids,
 * and getName and getDrawable resolve them through the stored Context on each call. These entries
 * cannot be deleted and carry no action flags unless a subclass overrides that.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;

abstract public class AbsResourceElement extends AbsPuzzleElement
{
	private Context mContext = null;
	
	public AbsResourceElement(Context context)
	{
		mContext = context;
	}
	
	protected Context getContext()
	{
		return mContext;
	}
	
	protected abstract int getIdName();
	protected abstract int getIdDrawable();
	
	@Override
	public String getName()
	{
		return mContext.getResources().getString(getIdName());
	}

	@Override
	public Drawable getDrawable()
	{
		return mContext.getResources().getDrawable(getIdDrawable());
	}
	
	public boolean isCanDelete()
	{
		return false;
	}

	@Override
	public int getFlags() {
		return MASK_NONE;
	}
}
