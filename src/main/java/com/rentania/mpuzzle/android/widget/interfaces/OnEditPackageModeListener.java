/*
 * A single callback that is told whenever the package mode changes and receives the new
 * PackageMode.
 */
package com.rentania.mpuzzle.android.widget.interfaces;

import com.rentania.mpuzzle.android.widget.PackageMode;

public interface OnEditPackageModeListener {
	public void onPackageModeChanged(PackageMode mode);
}
