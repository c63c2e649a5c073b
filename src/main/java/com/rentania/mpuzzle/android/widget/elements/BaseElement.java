/*
 * Abstract base for entries in a selector list: each subclass supplies a name, an icon,
 * selectability, capability flags and a sort level. compareTo orders elements by sort level alone,
 * so elements on the same level compare equal unless a subclass refines it. Clicks are forwarded
 * to an optional listener. setName and delete do nothing unless overridden.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BaseElement implements Comparable<BaseElement>
{
	public static final int MASK_NONE = 0;
	// Можно удалить 
	public static final int MASK_DELETE = 1 << 0;
	// Можно переименовать
	public static final int MASK_RENAME = 1 << 1;
	// Содержит элементы (альбом)
	public static final int MASK_ALBUM = 1 << 2;

	/**
	 * Levels sort ascending with compareTo, so lower-numbered groups come first.
	 */
	protected static final int SORT_LEVEL_TITLE = 0;
	protected static final int SORT_LEVEL_STARTED_PACK = 1;
	protected static final int SORT_LEVEL_USER_ALBUMS = 2;
	protected static final int SORT_LEVEL_DAILY = 3;
	protected static final int SORT_LEVEL_PACKAGES = 4;
	protected static final int SORT_LEVEL_DOWNLOADS = 5;
	protected static final int SORT_LEVEL_ADS = 6;
	protected static final int SORT_LEVEL_BUTTONS = 7;

	private OnClickListener mOnClickElementListener = null;
	
	public interface OnClickListener 
	{
        void onClickElement(View view, BaseElement element);
    }
	
	/**
	 * data is cast to BaseElement, so it must be an element or null; with no listener set the
	 * click is ignored.
	 */
	public void onClick(View view, Object data)
	{
		if (getOnClickListener() != null)
		{
			getOnClickListener().onClickElement(view, (BaseElement) data);
		}
	}
	
	public OnClickListener getOnClickListener()
	{
		return mOnClickElementListener;
	}
	
	public void setOnClickListener(OnClickListener listener) 
	{
		this.mOnClickElementListener = listener;
	}
	
	protected abstract int getSortLevel();
	
	public abstract String getName();
	
	public abstract Drawable getDrawable();
	
	public abstract boolean isSelectable();
	
	public abstract int getFlags();
	
	public void setName(CharSequence name)
	{
		// override to implement name changing function
	}

	@Override
	public int compareTo(BaseElement o) {
		// Levels range from 0 to 7, so the subtraction cannot overflow; a package (4) against an
		// ad (6) gives -2, placing the package first.
		return getSortLevel() - o.getSortLevel();
	}
	
	public boolean canDelete()
	{
		return (getFlags() & MASK_DELETE) != 0;
	}
	
	public boolean isAlbum()
	{
		return (getFlags() & MASK_ALBUM) != 0;
	}
	
	public void delete() 
	{
		// override to implement delete
	}
}
