/*
 * Base for selectable, deletable package entries whose id, name and creation time come from a
 * PackageInfo.
 */
package com.rentania.mpuzzle.android.widget.elements;

import com.rentania.mpuzzle.packages.PackageInfo;

public abstract class PackageElement extends BaseElement
{
	protected PackageInfo mPackageInfo;

	public PackageElement(PackageInfo packageInfo)
	{
		mPackageInfo = packageInfo;
	}

	public String getPackageId()
	{
		return mPackageInfo.getPackageId();
	}

	public PackageInfo getPackageInfo()
	{
		return mPackageInfo;
	}

	public void setPackageInfo(PackageInfo mPackageInfo)
	{
		this.mPackageInfo = mPackageInfo;
	}

	@Override
	public String getName()
	{
		return mPackageInfo.getName();
	}

	@Override
	protected int getSortLevel()	
	{
		return SORT_LEVEL_PACKAGES;
	}

	@Override
	public boolean isSelectable()
	{
		return true;
	}
	
	@Override
	public int getFlags()
	{
		return MASK_DELETE;
	}

	@Override
	public int compareTo(BaseElement o)
	{
		// Within the same level, packages are ordered oldest first. Long.signum reduces the time
		// difference to -1, 0 or 1, so a large gap cannot overflow the int. A daily element
		// compares equal. Any other element on this level must be a PackageElement for the cast.
		int c = super.compareTo(o);
		if (c == 0)
		{
			if (o instanceof DailyPuzzlesElement) 
			{
				return 0;
			}
			
			PackageElement pe = (PackageElement) o;
			long a = mPackageInfo.getTimeCreated();
			long b = pe.mPackageInfo.getTimeCreated();
			return (int) Long.signum(a-b);
		}
		
		return c;
	}
}
