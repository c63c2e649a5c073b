/*
 * Groups the user's packages into one non-selectable element at sort level 2. Its icon is the
 * first package icon that is a file URI and loads as a Drawable; otherwise the superclass's
 * drawable is used.
 */
package com.rentania.mpuzzle.android.widget.elements;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.rentania.mpuzzle.android.R;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.utils.UriUtils;

import java.util.List;

public class UserAlbumElement extends BaseResourceElement {
	private List<PackageInfo> mPackageInfos;
	
	public UserAlbumElement(List<PackageInfo> packageInfos) {
		mPackageInfos = packageInfos;
	}
	
	public List<PackageInfo> getPackageInfos(){
		return mPackageInfos;
	}
	
	@Override
	public Drawable getDrawable() {
		// Packages are tried in list order. For example, if the first package has no icon and the
		// second has a readable file icon, the second's image is shown. A null or empty list goes
		// straight to the superclass.
		if(mPackageInfos != null && !mPackageInfos.isEmpty()){
			for(PackageInfo pi : mPackageInfos){
				Drawable drawable = getIconDrawable(pi.getIcon());
				if(drawable != null){
					return drawable;
				}
			}
			return super.getDrawable();
		}
		return super.getDrawable();
	}
	
	/**
	 * Returns null for a null URI, a non-file URI, or a file that Drawable.createFromPath cannot
	 * decode, so the caller moves on to the next package.
	 */
	private Drawable getIconDrawable(Uri uri){
		if(uri != null && UriUtils.isFile(uri)){
			Drawable imageFromPath = Drawable.createFromPath(uri.getPath());
			if(imageFromPath != null) {
				return imageFromPath;
			}
		}
		return null;
	}
	
	
	@Override
	protected int getIdName() {
		return R.string.ps_item_my_photos;
	}
	
	

	@Override
	protected int getIdDrawable() {
		return R.drawable.package_selector_my_photos;
	}
	
	protected int getSortLevel(){
		return 2;
	}

	@Override
	public boolean isSelectable() {
		return false;
	}
	@Override
	public int getFlags() {
		return 0;
	}	

}
