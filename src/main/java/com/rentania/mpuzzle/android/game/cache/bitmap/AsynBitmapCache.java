/*
 * Wraps another bitmap cache: bitmap writes go through the AsynCache base, while bitmap reads,
 * string reads and string writes are forwarded straight to the wrapped cache. put hands the base a
 * copy of the caller's bitmap, and the onPut and onErrorPut callbacks recycle the bitmap they
 * receive after logging. Being enabled means the base reports isAlive; setEnabled starts or stops
 * it.
 */
package com.rentania.mpuzzle.android.game.cache.bitmap;

import android.graphics.Bitmap;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.cache.AsynCache;

public class AsynBitmapCache extends AsynCache<Bitmap, Object> implements IBitmapCache {

	private IBitmapCache mBitmapCache;
	
	public AsynBitmapCache(IBitmapCache iBitmapCache) {
		super(iBitmapCache);
		mBitmapCache = iBitmapCache;
	}
	
	@Override
	public Bitmap getBitmap(Object key, Bitmap.Config bitmapConfiguration) {
		return mBitmapCache.getBitmap(key, bitmapConfiguration);
	}

	@Override
	public boolean put(Object key, Bitmap value) {
		// The copy is immutable (false) in the same config, so the caller keeps its own bitmap and
		// may recycle it once put returns.
		return super.put(key, value.copy(value.getConfig(), false));
	}

	@Override
	public String getString(Object key) {
		return mBitmapCache.getString(key);
	}

	@Override
	public boolean putString(Object key, String value) {
		return mBitmapCache.putString(key, value);
	}

	@Override 
	protected void onPut(Object key, Bitmap value , boolean isSucces) {
		super.onPut(key, value, isSucces);
		Logger.d("Complite put %s ", key);
		// Recycling comes after super.onPut, so the base still sees a usable bitmap.
		value.recycle();
	}

	@Override
	protected void onErrorPut(Object key, Bitmap value) {
		super.onErrorPut(key, value);
		Logger.d("Fail put %s ", key);
		value.recycle();
	}
	
	@Override
	public boolean isEnabled() {
		return isAlive();
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		if (enabled) {
			// start is called only when isAlive is false.
			if (!isAlive()) {
				start();
			}			
		} else {
			stop();
		}
	}
	
}
