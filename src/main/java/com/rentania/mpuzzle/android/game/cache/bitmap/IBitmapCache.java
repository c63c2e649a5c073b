/*
 * Bitmap cache contract keyed by Object, adding to ICache bitmap reads in a chosen Config, a
 * separate string store and an enabled switch.
 */
package com.rentania.mpuzzle.android.game.cache.bitmap;

import android.graphics.Bitmap;

import com.rentania.mpuzzle.android.game.cache.ICache;

public interface IBitmapCache extends ICache<Bitmap, Object> {
	Bitmap getBitmap(Object key, Bitmap.Config bitmapConfiguration);
	String getString(Object value);
	boolean putString(Object key, String value);
	boolean isEnabled();
	void setEnabled(boolean enabled);
}
