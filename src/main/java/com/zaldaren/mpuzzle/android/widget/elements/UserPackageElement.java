/*
 * Wraps a user-owned puzzle package as a list element that can be renamed and deleted. Renaming
 * also writes the new name into the PackageInfo, and deleting hands the package to PuzzleUtils.
 * The icon is loaded either from a file path or from an app resource id carried in the package's
 * icon Uri.
 */
package com.zaldaren.mpuzzle.android.widget.elements;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.zaldaren.mpuzzle.packages.PackageInfo;
import com.zaldaren.utils.PuzzleUtils;
import com.zaldaren.utils.UriUtils;

public class UserPackageElement extends PackageElement
{
	private Context mContext;
	
	public UserPackageElement(Context context, PackageInfo info)
	{
		super(info);
		mContext = context;
	}
	
	@Override
	public void delete() 
	{
		PuzzleUtils.deletePackage(getPackageInfo());
	}
	
	@Override
	public boolean isCanRename()
	{
		return true;
	}

	@Override
	public boolean isCanDelete() 
	{
		return true;
	}
	
	@Override
	public void setName(CharSequence name)
	{
		super.setName(name);
		getPackageInfo().setName(name.toString());
	}
	
	@Override
	public int getFlags() 
	{
		// Adds bits 2 and 4 on top of the parent's flags; the OR keeps any bits the parent already
		// set.
		return super.getFlags() | 2 | 4;
	}
	
	@Override
	public Drawable getDrawable()
	{
		Drawable icon = null;
		Uri pathArt = getPackageInfo().getIcon();
		if (UriUtils.isFile( pathArt) )
		{
			 icon = Drawable.createFromPath( pathArt.getPath() ); 
		}
		else if (UriUtils.isResource(pathArt ))
		{
			int id = UriUtils.getIdResourceFromUri(pathArt);
			icon = mContext.getResources().getDrawable( id );
		}
		// Stays null when the icon Uri is neither a file Uri nor a resource Uri.
		return icon;
	}
}
