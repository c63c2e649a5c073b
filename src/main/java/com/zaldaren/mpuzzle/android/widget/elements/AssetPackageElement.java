/*
 * Package entry for a package shipped in the app's assets. Its icon is decoded from the asset
 * path. Deleting it only records the package as hidden in its preferences, because the inherited
 * delete does nothing.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.mpuzzle.packages.PackageInfo;

import java.io.IOException;
import java.io.InputStream;

public class AssetPackageElement extends PackageElement
{
	private Context mContext = null;

	public AssetPackageElement(Context context, PackageInfo packageInfo)
	{
		super(packageInfo);
		this.mContext = context;
	}

	@Override
	public boolean isCanDelete()
	{
		return true;
	}

	@Override
	public void delete()
	{
		super.delete();

		// The preferences are keyed by the package id.
		PreferencesController.create(mContext, getPackageInfo().getID()).saveHidden();
	}

	@Override
	public Drawable getDrawable()
	{
		Drawable drawable = null;
		String str_path = getPackageInfo().getIcon().getPath();

		try
        {
		    // The stream is closed in finally even when decoding throws. An IOException on open or
		    // close is printed, and null is returned.
		    InputStream stream = mContext.getAssets().open(str_path);
		    try
		    {
		        drawable = Drawable.createFromStream(stream, str_path);
		    }
		    finally
		    {
		        stream.close();
		    }
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }

		return drawable;
	}
}
