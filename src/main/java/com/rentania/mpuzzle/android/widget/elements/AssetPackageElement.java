/*
 * Package element whose icon is read from the app's assets. Deleting it marks the package hidden
 * in the database rather than removing it, then reports the deletion to analytics.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.ResUtils;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import java.io.IOException;
import java.io.InputStream;

public class AssetPackageElement extends PackageElement
{

	public AssetPackageElement(PackageInfo packageInfo)
	{
		super(packageInfo);
	}

	@Override
	public Drawable getDrawable()
	{
		// The icon path is opened as an asset path. On IOException the trace is printed and null
		// is returned, so callers must cope with no icon.
		String path = mPackageInfo.getIcon().getPath();

		InputStream stream = null;
		try
		{
			Context context = ResUtils.getInstance().getAppContext();
			stream = context.getAssets().open(path);
			// The drawable is decoded from the stream here, before the finally block closes it.
			return Drawable.createFromStream(stream, path);
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(stream != null)
			{
				try
				{
					stream.close();
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		return null;
	}
	
	@Override
	public void delete()
	{
		// The inherited delete is empty, so only the hidden flag and the analytics event take
		// effect.
		super.delete();
		DBPackageInfo.getInstance().setPackageHidden(getPackageId(), true);
		EvritoAnalyticsManager.getInstance().sendPackDeleted(getPackageId());
	}
}
