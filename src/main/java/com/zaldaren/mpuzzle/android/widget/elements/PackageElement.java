/*
 * Base for entries backed by a PackageInfo. The name and id come from that info, the entry is
 * selected, offers deletion through MASK_DELETE and sorts at level 2. Ties between packages are
 * broken by creation time, and setPackageInfo changes all of these at once.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import com.zaldaren.mpuzzle.packages.PackageInfo;

public abstract class PackageElement extends AbsPuzzleElement
{
	protected PackageInfo mPackageInfo;

	public PackageElement(PackageInfo packageInfo)
	{
		mPackageInfo = packageInfo;
	}

	public PackageInfo getPackageInfo()
	{
		return mPackageInfo;
	}

	public String getPackageId()
	{
		return mPackageInfo.getID();
	}

	public void setPackageInfo(PackageInfo info)
	{
		mPackageInfo = info;
	}

	@Override
	public String getName()
	{
		return mPackageInfo.getName();
	}

	@Override
	public boolean isSelected()
	{
		return true;
	}

	@Override
	public int getFlags()
	{
		return MASK_DELETE;
	}

	@Override
	protected int getSortLevel()
	{
		return SORT_LEVEL_PACKAGES;
	}

	@Override
	public int compareTo(AbsPuzzleElement another)
	{
		// Among the shown classes, only PackageElement subclasses use level 2, so the cast below
		// holds; any other class at that level would make it throw. Older packages sort first:
		// creation times 1000 and 2500 give a diff of -1500 and a signum of -1, so this element
		// sorts first.
		int res = super.compareTo(another);

		if (res == 0)
		{
			PackageElement anotherEP = (PackageElement) another;
			long diff = mPackageInfo.getTimeCreated() - anotherEP.mPackageInfo.getTimeCreated();
			res = Long.signum(diff);
		}

		return res;
	}
}
