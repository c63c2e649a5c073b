/*
 * Source of an icon bitmap; GLFeatureRectangle queues a load only once isBitmapReady returns true.
 */
package com.zaldaren.mpuzzle.android.opengl.feature.interfaces;

import android.graphics.Bitmap;

public interface IFeatureCaruselView {

	public Bitmap getBitmap();
	
	public boolean isBitmapReady();

	public void onClickView(int position);
}
