/*
 * A PackageInfo that adds only a hidden flag, false by default, which isHidden reports and
 * setHidden changes.
 */
package com.zaldaren.mpuzzle.packages;

import android.net.Uri;

public class InternalPackageInfo extends PackageInfo {
	private boolean mHidden = false;

	public InternalPackageInfo(String name, Uri path, Uri icon) {
		super(name, path, icon);
	}

	public InternalPackageInfo(String name, String path, Uri icon) {
		super(name, path, icon);
	}

	@Override
	public boolean isHidden() {
		return mHidden;
	}

	public void setHidden(boolean isHidden) {
		mHidden = isHidden;
	}
}
