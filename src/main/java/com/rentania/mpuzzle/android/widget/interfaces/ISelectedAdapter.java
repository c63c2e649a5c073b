/*
 * An Adapter that also handles clicks by position, reports whether a position can be selected, and
 * removes the item at a given position.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;
import android.widget.Adapter;

/**
 * Adapter for package selection mode
 *
 */
public interface ISelectedAdapter extends Adapter {
	
	void onClick(int postion, View v);
	boolean isSelectable(int postion);
	void remove(int position);
	
}
