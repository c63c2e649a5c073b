/*
 * Base type for the puzzle selector entries. Each subclass reports its name, icon, selection
 * state, action flags and a sort level, and instances order by that level through compareTo. A
 * click is forwarded to an optional listener set on each element.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class AbsPuzzleElement implements Comparable<AbsPuzzleElement>
{
	/**
	 * Bit flags combined in getFlags; for example, MASK_DELETE | MASK_ALBUM gives 5, and MASK_NONE
	 * means no actions.
	 */
	public static final int MASK_NONE = 0;
	public static final int MASK_DELETE = 1;
	public static final int MASK_RENAME = 2;
	public static final int MASK_ALBUM = 4;
	
	public static interface OnClickListener {
		public void onClickElement(View view, AbsPuzzleElement element);
	}

	/**
	 * Lower levels sort first, so compareTo orders entries as all, started, packages, downloads,
	 * ads, then buttons.
	 */
	protected static final int SORT_LEVEL_ALL = 0;
	protected static final int SORT_LEVEL_STARTED_PACK = 1;
	protected static final int SORT_LEVEL_PACKAGES = 2;
	protected static final int SORT_LEVEL_DOWNLOADS = 3;
	protected static final int SORT_LEVEL_ADS = 4;
	protected static final int SORT_LEVEL_BUTTONS = 5;
	
	private OnClickListener	mOnClickElementListener = null;
	
	public abstract boolean isCanDelete();
	
	public boolean isCanRename()
	{
		return false;
	}
	
	public void delete() {};
	
	public void setName(CharSequence name) {};
	
	public abstract String getName();
	public abstract Drawable getDrawable();
	public abstract boolean isSelected();
	public abstract int getFlags();
	protected abstract int getSortLevel();
	
	public OnClickListener getOnClickListener()
	{
		return mOnClickElementListener;
	}
	
	public void setOnClickListener(OnClickListener listener)
	{
		mOnClickElementListener = listener;
	}

	public void onClick(View view, Object uiElementObject)
	{
		// Without a listener the click is dropped. The object passed must be an AbsPuzzleElement,
		// or the cast throws ClassCastException.
		if (getOnClickListener() != null)
			getOnClickListener().onClickElement(view, (AbsPuzzleElement)uiElementObject);
	}
	
	@Override
	public int compareTo(AbsPuzzleElement another)
	{
		// The levels lie in 0..5, so the difference cannot overflow. Equal levels give 0 and leave
		// ties to subclasses such as PackageElement.
		return this.getSortLevel() - another.getSortLevel();
	}
}
