/*
 * Button-level element that is never selected and returns 0 for both resource IDs. It sorts
 * together with the other button elements.
 */
package com.rentania.mpuzzle.android.widget.elements;

public class PremiumAccountElement extends ViewResorceElement
{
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
	public int getIdDrawable(){return 0;}
	
	@Override
	protected int getIdName(){return 0;}
}
