/*
 * Callback for a filter view that reports a click with its position and view, can be asked to
 * disable rotation, and supplies the current filter index.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;

public interface IChangeFilterViewListener {
	
	void onClick(int position, View view);
	void disableRotate();
	int getCurrentFilterIndex();
	
}
