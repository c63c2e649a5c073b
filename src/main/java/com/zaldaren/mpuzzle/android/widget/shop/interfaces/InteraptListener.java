/*
 * A single query: whether the view currently wants the touch gesture taken from its children.
 */
package com.zaldaren.mpuzzle.android.widget.shop.interfaces;

public interface InteraptListener {
	public boolean canInterapt();
}
