/*
 * List entry for an album package, marked as renamable and as an album when it is built. Its
 * picture is the package icon when that icon is a file. When the package has no icon, it is a
 * default album drawable.
 */
package app.packages.elements;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.utils.AppContext;
import com.rentania.utils.UriUtils;

import app.localization.PackageInfo2;

public class AlbumItem extends PackageItem
{
	public AlbumItem(PackageInfo2 pack)
	{
		super(pack);
		addFlag(ItemFlag.RENAME);
		addFlag(ItemFlag.ALBUM);
	}

	@Nullable
	public Uri getDrawableUri()
	{
		// An icon that is present but not a file leaves this null, so null is returned.
		Uri coverPicturesUri = null;
		Uri icon = getPackageInfo().getIcon();
		if(icon == null)
		{
			coverPicturesUri = Uri.parse(AppContext.getInstance().resIdUriPrefix() + DrawableResourceIds.puzzle_selector_default_album_icon);
		}
		else if (UriUtils.isFile(icon))
		{
			coverPicturesUri = icon;
		}
		return coverPicturesUri;
	}

	@Override
	public boolean isContentTheSame(ListItem item)
	{
		PackageItem pi = (PackageItem)item;
		Uri uri1 = getDrawableUri();
		Uri uri2 = pi.getDrawableUri();
		// Two null URIs count as equal. The package comparison runs only when the URIs match.
		boolean b1 = (uri1 == null && uri2 == null) || (uri1 != null && uri1.equals(uri2));
		return b1 && super.isContentTheSame(item);
	}

	@Override
	public boolean isItemTheSame(ListItem item) {
		boolean result = false;
		
		// Only another AlbumItem can match, so a non-album package item with the same package id
		// is a different item.
		if(item instanceof AlbumItem) {
			result = super.isItemTheSame(item);
		}
		
		return result;
	}
	
	@Override
	public void setName(CharSequence text) {
		super.setName(text);
	}
}
