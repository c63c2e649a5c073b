/*
 * List entry for a package whose icon is treated as a file on the device. It also reads and sets
 * the new flag of the underlying ShopPackage.
 */
package app.packages.elements;

import android.net.Uri;

import androidx.annotation.Nullable;

import app.localization.PackageInfo2;
import app.localization.ShopPackage;

import java.io.File;

public class FilePackageItem extends PackageItem
{
	public FilePackageItem(PackageInfo2 pack)
	{
		super(pack);
	}

	@Nullable
	public Uri getDrawableUri() {
		Uri icon = getPackageInfo().getIcon();
		if (icon != null) {
			String path = icon.getPath();
			// Only the path of the icon is kept, so an icon URI of any scheme is rewritten as a
			// file URI.
			icon = Uri.fromFile(new File(path));
		}
		return icon;
	}
    
    @Override
    public boolean isItemTheSame(ListItem item) {
		boolean result = false;
		if(item instanceof FilePackageItem) {
			result = super.isItemTheSame(item);
		}
		return result;
    }

	public boolean isNew() {
		// The package info must be a ShopPackage. Any other type throws ClassCastException here
		// and in setNew.
		return ((ShopPackage)packageInfo).isNew();
	}

	public void setNew(boolean aNew) {
		((ShopPackage)packageInfo).setNew(aNew);
	}
}
