/*
 * Single-method callback receiving a view, an index and the AbsPuzzleElement they refer to.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;

import com.rentania.mpuzzle.android.widget.elements.AbsPuzzleElement;

public interface OnLongClickPackage
{
	void onLongClickPackage(View view, int index, AbsPuzzleElement data);
}
