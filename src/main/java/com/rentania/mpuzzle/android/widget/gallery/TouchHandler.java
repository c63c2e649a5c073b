/*
 * Callback that receives a MotionEvent to handle.
 */
package com.rentania.mpuzzle.android.widget.gallery;

import android.view.MotionEvent;

public interface TouchHandler
{
	public void handleTouch(MotionEvent event);
}
