/*
 * Fixed carousel entry for picking from the gallery: a bundled bitmap plus a localized name, with
 * no mask and no path.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;

public class IconAlbum implements IIconView{
	private final Context mContext;
	
	public IconAlbum(Context context) {
		mContext = context;
	}
	
	@Override
	public void bitmapUpdated() {
	}

	@Override
	public Bitmap createIconBitmap() {
		// inScaled false and DENSITY_NONE keep the bitmap at its stored pixel size, with no
		// density scaling now or when it is drawn later.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.puzzle_selector_from_gallery, options);
		bitmap.setDensity(Bitmap.DENSITY_NONE);
		return bitmap;
	}

	@Override
	public String getMaskKey(boolean hover) {
		// Null key and null mask mean this icon has no overlay.
		return null;
	}

	@Override
	public Bitmap createMaskBitmap(String maskKey) {
		return null;
	}

	@Override
	public boolean isHaveChangeMaskAnimation() {
		return false;
	}

	@Override
	public String getName() {
		return mContext.getString(R.string.ps_gallery_from_gallery);
	}

	@Override
	public boolean isBitmapNeedUpdate() {
		return false;
	}
	
	@Override
	public String getPath() {
		return null;
	}
}
