/*
 * Describes a package that is always of the INTERNAL type, built from either a URI or an assets
 * path, with a hidden flag that starts false and is what isHidden returns.
 */
package com.rentania.mpuzzle.packages;

import android.net.Uri;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class InternalPackageInfo extends PackageInfo {
	private boolean mHidden = false;

	public InternalPackageInfo(LocalizedName name, Uri path,
			Uri uri) {
		super(name, path, uri, TypePackage.INTERNAL);
	}

	public InternalPackageInfo(LocalizedName name, String assetsPath,
			Uri uriIcon) {
		super(name, assetsPath, uriIcon, TypePackage.INTERNAL);
	}

	@Override
	public boolean isHidden() {
		return mHidden;
	}

	public void setHidden(boolean isHidden) {
		mHidden = isHidden;
	}
}
