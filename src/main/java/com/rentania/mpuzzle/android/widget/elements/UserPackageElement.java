/*
 * Specialises the package element for user-created packages. The icon comes from a file URI or
 * from a default resource, delete removes the package info, and renaming also writes the new name
 * to the database.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.UriUtils;

public class UserPackageElement extends PackageElement  {

	public UserPackageElement(PackageInfo pack) {
		super(pack);
	}

	@Override
	public Drawable getDrawable() {
		Uri iconUri  = getPackageInfo().getIcon();
		if (iconUri == null){
			Resources res = ResUtils.getInstance().getAppContext().getResources();
			// Only a missing icon URI gets the default album drawable; a non-file URI or an
			// unreadable file makes this method return null.
			return res.getDrawable(R.drawable.puzzle_selector_default_album_icon);
		}
		
		if(UriUtils.isFile(iconUri)){
			Drawable imageFromPath = Drawable.createFromPath(iconUri.getPath());
			if(imageFromPath != null) {
				return imageFromPath;
			}
		}
		return null;
		
	}
	
	@Override
	public void delete() {
		PuzzleUtils.deletePackageInfo(getPackageInfo());
	}
	
	@Override
	public void setName(CharSequence name) {
		super.setName(name);
		// The name is applied to the element, then to the package info, and only then saved, so
		// the database receives the updated record. A null name throws here, after super.setName
		// has already run.
		getPackageInfo().setName(name.toString());
		DBPackageInfo.getInstance().savePackageInfo(getPackageInfo());
	}	
	
	@Override
	public int getFlags() {
		// ORs bits 2 and 4 into the base flags; for example, base flags of 1 give 7.
		return  super.getFlags()|2|4;
	}
	
}
