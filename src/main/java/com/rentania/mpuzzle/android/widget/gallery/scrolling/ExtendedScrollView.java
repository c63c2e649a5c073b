/*
 * Scroll contract adding jumps to the start and the end.
 */
package com.rentania.mpuzzle.android.widget.gallery.scrolling;

public interface ExtendedScrollView
{
	public void scrollToStart();
	public void scrollToEnd();
}
