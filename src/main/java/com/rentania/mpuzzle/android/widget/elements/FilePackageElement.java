/*
 * Package element backed by files on storage: its icon is decoded from the icon's file path, and
 * deleting it goes through PuzzleUtils.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.packages.ExternalPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.PuzzleUtils;

public class FilePackageElement extends PackageElement
{

	public FilePackageElement(PackageInfo packageInfo)
	{
		super(packageInfo);
	}


	/**
	 * Casts the package info to ExternalPackageInfo, so this accessor and setNew need package info
	 * of that subtype.
	 */
	public boolean isNew() {
		return ((ExternalPackageInfo) mPackageInfo).isNew();
	}

	public void setNew(boolean isNew) {
		((ExternalPackageInfo) mPackageInfo).setNew(isNew);
	}

	@Override
	public Drawable getDrawable()
	{
		return Drawable.createFromPath(mPackageInfo.getIcon().getPath());
	}

	@Override
	public void delete()
	{
		PuzzleUtils.deletePackageInfo(mPackageInfo);
	}
}
