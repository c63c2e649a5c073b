/*
 * Contract for one carousel icon: it supplies its bitmap, mask bitmaps chosen by a string key, a
 * name, a path and update flags.
 */
package com.zaldaren.mpuzzle.android.opengl.carousel.interfaces;

import android.graphics.Bitmap;

public interface IIconView {

	public Bitmap createIconBitmap();
	public void bitmapUpdated();
	
	public String getMaskKey(boolean hover);
	public Bitmap createMaskBitmap(String maskKey);
	
	public boolean isHaveChangeMaskAnimation();
	
	public String getName();
	
	public boolean isBitmapNeedUpdate();
	
	public String getPath();
}
