/*
 * A non-selectable list entry with no icon, at sort level 3, the highest among these elements. Its
 * name is looked up in the string resources on every call.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.android.R;
import com.rentania.utils.ResUtils;

public class SubscribePuzzlesElement extends BaseElement {
	
	@Override
	public String getName() {
		return ResUtils.getInstance().getResources().getString(R.string.subscribe_item);
	}
	@Override
	public Drawable getDrawable() {
		return null;
	}
	
	
	protected int getSortLevel(){
		return 3;
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}
	
	@Override
	public int getFlags() {
		return 0;
	}	

}
