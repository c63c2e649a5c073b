/*
 * Receives package editing events: editing or deleting the package at a list position, and the end
 * of editing along with a view.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import android.view.View;

public interface OnEditPackageListener {
	public void onEditPackage(int position);
	public void onDeletePackage(int position);
	public void onCompleteEditPackage(View view);
}
