/*
 * A single callback for a long press on a package entry, given the pressed view, its list position
 * and the element found there.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;

import com.rentania.mpuzzle.android.widget.elements.BaseElement;

public interface OnLongClickPackageListener {	
	public void onLongClickPackage(View view, int position, BaseElement element);
}
