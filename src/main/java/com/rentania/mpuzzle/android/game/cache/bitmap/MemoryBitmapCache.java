/*
 * Keeps bitmaps in the MemoryCache base and strings in a separate HashMap, both keyed by object.
 * put stores a copy rather than the caller's bitmap, getBitmap returns a copy in the requested
 * Config, and onRemove recycles bitmaps leaving the base. Disabling makes put and putString return
 * false without storing; reads still work. clear empties both stores.
 */
package com.rentania.mpuzzle.android.game.cache.bitmap;

import android.graphics.Bitmap;

import com.rentania.mpuzzle.android.game.cache.MemoryCache;

import java.util.HashMap;
import java.util.Map;

public class MemoryBitmapCache extends MemoryCache<Bitmap, Object> implements IBitmapCache {
	
	private Map<Object, String> mStringMap = new HashMap<>();
	private boolean mEnabled = true;
	
	public MemoryBitmapCache() {
		super(false);
	}
	
	@Override
	public Bitmap getBitmap(Object key, Bitmap.Config bitmapConfiguration) {
		if (exits(key)) {
			return get(key).copy(bitmapConfiguration, false);
		}
		return null;
	}

	@Override
	public boolean put(Object key, Bitmap value) {
		if(!mEnabled)
			return false;
		// createBitmap may return the source itself for an immutable bitmap, so the fallback
		// forces a distinct copy; otherwise removal would recycle the caller's bitmap.
		Bitmap copy = Bitmap.createBitmap(value);
		if (copy == value)
			copy = value.copy(value.getConfig(), false);
		if (super.put(key, copy))
			return true;
		// The rejected copy is held by nothing else, so it is recycled here.
		copy.recycle();
		return false;
	}

	@Override 
	protected void onRemove(Bitmap value) {
		super.onRemove(value);
		if (value != null) {
			value.recycle();
		}
	}
	
	@Override
	public String getString(Object key) {
		return mStringMap.get(key);
	}

	@Override
	public boolean putString(Object key, String value) {
		if(!mEnabled)
			return false;
		// A null value deletes the key's entry and reports false.
		if (value == null) {
			mStringMap.remove(key);
			return false;
		} else {
			mStringMap.put(key, value);
			return true;
		}
	}
	
	@Override
	public void clear() {
		super.clear();
		mStringMap.clear();
	}
	
	@Override
	public boolean isEnabled() {
		return mEnabled;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}

}
