/*
 * Shared base class for package entries. It reads the name, id, collect-event mark and completion
 * state from the PackageInfo2 it holds, and setPackageInfo can replace that object. Entries are
 * the same item when their package ids match. They have the same content when the package infos
 * are equal and their solved-puzzle counts agree.
 */
package app.packages.elements;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.localization.PackageInfo2;

public abstract class PackageItem extends ListItem
{
	protected PackageInfo2 packageInfo;

	public PackageItem(PackageInfo2 pack)
	{
		packageInfo = pack;
	}

    @Override
	public String getName()
	{
		return packageInfo.getName();
	}

	@Nullable
	@Override
	public Uri getCollectEventMark()
	{
		return packageInfo.getCollectEventMark();
	}

	@Nullable
	abstract public Uri getDrawableUri();

    @Override
	public int getSortLevel() {
		return SORT_PACKAGE;
	}

	public String getPackageId()
	{
		return packageInfo.getPackageId();
	}

	public PackageInfo2 getPackageInfo()
	{
		return packageInfo;
	}

	public void setPackageInfo(PackageInfo2 packageInfo) {
        this.packageInfo = packageInfo;	    
    }

    @Override
	public boolean isItemTheSame(ListItem item)
	{
		if(!(item instanceof PackageItem))
			return false;

		PackageItem pi = (PackageItem)item;
		// Only another PackageItem can match. Identity rests on the package id alone.
		return this.packageInfo.getPackageId().equals(pi.packageInfo.getPackageId());
	}

	@Override
	public boolean isContentTheSame(ListItem item)
	{
		// The other item is assumed to be a PackageItem. Anything else throws ClassCastException.
		PackageItem pi = (PackageItem)item;
		return packageInfo.equals(pi.packageInfo) &&
				packageInfo.getSolvedPuzzlesCount() == pi.packageInfo.getSolvedPuzzlesCount();
	}

	public boolean isPackageCompleted() {
		return packageInfo.isCompleted();
	}
}
