/*
 * A non-selectable heading element at sort level 0. Its text depends on the flag given at
 * construction: the my-photos string when true, the collection title otherwise.
 */
package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.android.R;

public class TitleElement  extends BaseResourceElement {
	private boolean mShowUserPackages;
	
	public TitleElement(boolean showUserPackages){
		mShowUserPackages = showUserPackages;
	}
	
	@Override 
	protected int getIdName() {
		return mShowUserPackages ? R.string.ps_item_my_photos : R.string.ps_title_collection;
	}


	@Override
	protected int getIdDrawable() {
		return 0;
	}
	
	@Override
	public boolean isSelectable() {
		return false;
	}

	@Override
	protected int getSortLevel() {
		return 0;
	}
	
}
