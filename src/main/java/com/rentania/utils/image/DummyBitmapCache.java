/*
 * A BitmapCache that stores nothing: containsBitmap is always false and getCachedBitmap always
 * returns null, so every lookup misses.
 */
package com.rentania.utils.image;

import android.graphics.Bitmap;

public class DummyBitmapCache implements BitmapCache {

	@Override
	public void cacheBitmapIfNotCachedYet(Object source, Bitmap bitmap) {
	
	}

	@Override
	public Bitmap getCachedBitmap(Object source) {
		return null;
	}

	@Override
	public boolean containsBitmap(Object source) {
		return false;
	}
}
