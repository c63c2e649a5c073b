/*
 * Fixed carousel entry that offers more puzzles: a bundled button bitmap and a localized name,
 * with no mask and no path.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.rentania.mpuzzle.gp.R;
import com.zaldaren.mpuzzle.android.opengl.carousel.interfaces.IIconView;

public class IconBuyMore implements IIconView{
	private final Context mContext;
	
	public IconBuyMore(Context context) {
		mContext = context;
	}
	
	@Override
	public void bitmapUpdated() {
	}

	@Override
	public Bitmap createIconBitmap() {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Decoding without scaling and clearing the density keeps the bitmap at its stored pixel
		// size, so the texture built from it matches the source image.
		options.inScaled = false;
		Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.puzzle_selector_add_puzzles_button,options);
		bitmap.setDensity(Bitmap.DENSITY_NONE);
		return bitmap;
	}

	@Override
	public String getMaskKey(boolean hover) {
		// No mask key and no mask bitmap, so nothing is overlaid on this icon.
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
		return mContext.getString(R.string.ps_gallery_get_more);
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
