/*
 * Wraps another texture atlas source so that its bitmap is first looked up by name in an
 * IBitmapCache, and freshly loaded bitmaps are stored there. Position and size calls pass straight
 * to the wrapped source. Instances come only through the protected constructors, because the
 * static create methods return the given source itself.
 */
package com.rentania.mpuzzle.android.game.anddev.textures;

import android.graphics.Bitmap;

import com.rentania.mpuzzle.android.game.cache.bitmap.IBitmapCache;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class CachedBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {
	private IBitmapTextureAtlasSource mTextureAtlasSource;
	private IBitmapCache mBitmapCache;
	private String mName;
	/**
	 * Serves as the resetCache value for the three-argument constructor; false keeps any existing
	 * cache entry.
	 */
	private static final boolean USE_CACHE = false; 
	
	protected CachedBitmapTextureAtlasSource(
			final IBitmapCache bitmapCache, 
			final String name, 
			final IBitmapTextureAtlasSource textureAtlasSource) {
		this(bitmapCache, name, textureAtlasSource, USE_CACHE);
	}

	protected CachedBitmapTextureAtlasSource(
			final IBitmapCache bitmapCache, 
			final String name, 
			final IBitmapTextureAtlasSource textureAtlasSource,
			boolean resetCache) {
		mTextureAtlasSource = textureAtlasSource;
		mBitmapCache = bitmapCache;
		mName = name;
		if (resetCache) {
			// Removing the entry forces the next onLoadBitmap to load from the wrapped source.
			mBitmapCache.remove(mName);
		}
	}
	
	@Override
	public Bitmap onLoadBitmap(Bitmap.Config pBitmapConfig) {
		Bitmap result = null;
		
		if (mBitmapCache.exits(mName)) {
			result = mBitmapCache.getBitmap(mName, pBitmapConfig);
		}
		
		// Both a cache miss and a null from getBitmap fall through to here; the newly loaded
		// bitmap is then stored under mName for later loads.
		if (result == null) {
			result = mTextureAtlasSource.onLoadBitmap(pBitmapConfig);
			mBitmapCache.put(mName, result);
		}
		
		return result;
	}

	@Override
	public int getTextureX() {	return mTextureAtlasSource.getTextureX(); }	
	
	@Override
	public CachedBitmapTextureAtlasSource deepCopy() {
		// The copy shares the same cache, name and wrapped source object, and it goes through the
		// three-argument constructor, so making it never clears the cache entry.
		return new CachedBitmapTextureAtlasSource(mBitmapCache, mName, mTextureAtlasSource);
	}

	@Override
	public int getTextureY() { return mTextureAtlasSource.getTextureY(); }

	@Override
	public void setTextureX(int x) { mTextureAtlasSource.setTextureX(x); }

	@Override
	public void setTextureY(int y) { mTextureAtlasSource.setTextureY(y); }

	@Override
	public int getTextureWidth() {	return mTextureAtlasSource.getTextureWidth(); }

	@Override
	public int getTextureHeight() {	return mTextureAtlasSource.getTextureHeight(); }

	@Override
	public void setTextureWidth(int textureWidth) {	mTextureAtlasSource.setTextureWidth(textureWidth); }

	@Override
	public void setTextureHeight(int textureHeight) {	mTextureAtlasSource.setTextureHeight(textureHeight); }
	
	
	/* Static */
	public static IBitmapTextureAtlasSource create(
			final IBitmapCache bitmapCache, 
			final String name, 
			final IBitmapTextureAtlasSource textureAtlasSource) {
		// Returns the passed source itself, without wrapping it.
		return textureAtlasSource;
	}

	public static IBitmapTextureAtlasSource create(
			final IBitmapCache bitmapCache, 
			final String name, 
			final IBitmapTextureAtlasSource textureAtlasSource,
			boolean resetCache) {
		// Also returns the passed source itself, so resetCache has no effect on the cache here.
		return textureAtlasSource;
	}
}
