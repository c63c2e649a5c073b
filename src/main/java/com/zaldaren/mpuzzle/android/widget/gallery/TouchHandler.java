/*
 * Callback that receives raw motion events for custom touch processing.
 */
package com.zaldaren.mpuzzle.android.widget.gallery;

import android.view.MotionEvent;

public interface TouchHandler {

	void handleTouch(MotionEvent event);

}
