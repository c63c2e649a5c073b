/*
 * Two list hooks; in the views shown, recycleList drops children and detaches content.
 */
package com.zaldaren.mpuzzle.android.widget.shop.interfaces;

public interface IResetGridViewInterface {
	public void resetList();
	public void recycleList();
}
