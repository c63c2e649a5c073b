/*
 * Base type for items of a puzzle selector. Subclasses supply drawable, name, flags, selection
 * state and a sort level. The base holds an optional click listener and orders elements by sort
 * level through compareTo. Rename, delete and setName are no-ops unless a subclass overrides them.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.rentania.mpuzzle.android.IBuildDecorator;

public abstract class AbsPuzzleElement implements Comparable<AbsPuzzleElement>
{
	/**
	 * Flag bits, each a distinct power of two, so they can be combined with OR and tested with AND
	 * against getFlags.
	 */
	public static final int MASK_NONE = 0x00000000;
	public static final int MASK_DELETE = 0x00000001;
	public static final int MASK_RENAME = 0x00000002;
	public static final int MASK_ALBUM = 0x00000004;
	
	/**
	 * Lower levels sort earlier under compareTo, so "all" comes first and buttons last.
	 */
	protected static final int SORT_LEVEL_ALL = 0;
	protected static final int SORT_LEVEL_STARTED_PACK = 1;
	protected static final int SORT_LEVEL_PACKAGES = 2;
	protected static final int SORT_LEVEL_DOWNLOADS = 3;
	protected static final int SORT_LEVEL_ADS = 4;
	protected static final int SORT_LEVEL_BUTTONS = 5;
	
	public interface OnClickListener
	{
		void onClickElement(View v, AbsPuzzleElement data);
	}
	
	private OnClickListener mOnClickElementListener = null; 
	
	public abstract Drawable getDrawable();
	public abstract boolean isSelected(); 
	public abstract String getName();
	public abstract int getFlags();
	public abstract boolean isCanDelete(); 
	public boolean isCanRename(){ return false;}
	/**
	 * With no listener set, nothing happens. With one set, data is cast to AbsPuzzleElement, so
	 * any other object type throws ClassCastException.
	 */
	public void onClick(View v, Object data)
	{
		if(getOnClickListener() != null)
			getOnClickListener().onClickElement(v, (AbsPuzzleElement)data);
	};
	
	public  OnClickListener getOnClickListener(){return mOnClickElementListener;};
	public  void setOnClickListener(OnClickListener onClickListener){mOnClickElementListener = onClickListener;};
	public  void delete(){}
	protected abstract int getSortLevel(); 
	
	@Override
	public int compareTo(AbsPuzzleElement another)
	{
		// The levels are small constants, 0 to 5, so the subtraction cannot overflow. For example,
		// ALL (0) against ADS (4) gives -4, placing ALL first. Equal levels compare as 0.
		return getSortLevel() - another.getSortLevel();
	}
	
	public void setName(CharSequence text){}
	
	public boolean needExtraBackground(IBuildDecorator buildDecorator)
	{
		return false;
	}
}
