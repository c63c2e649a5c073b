package com.rentania.mpuzzle.android.game.cache;

import android.content.Context;

import com.rentania.mpuzzle.android.game.cache.bitmap.AsynBitmapCache;
import com.rentania.mpuzzle.android.game.cache.bitmap.FileBitmapCache;

/**
 * Builds caches that are already refreshed against the app version, and keeps one shared
 * DrawableInfoCache per application context.
 */
public final class CacheFactory {

	private static DrawableInfoCache sInstanceDrawableInfoCache = null;

	public static FileBitmapCache createBitmapCache(final Context pContext,
			final String folder) {
		FileBitmapCache bitmapCache = new FileBitmapCache(pContext, folder,
				true);
		bitmapCache.refresh();
		return bitmapCache;
	}

	public static FileBitmapCache createBitmapCache(final Context pContext) {
		// The default folder name is bitmaps, and the cache is created with version checking on.
		return createBitmapCache(pContext, "bitmaps");
	}

	public static AsynBitmapCache createAsynBitmapCache(final Context pContext) {
		FileBitmapCache cache = CacheFactory.createBitmapCache(pContext);

		return new AsynBitmapCache(cache);
	}

	public static DrawableInfoCache createDrawableInfoCache(
			final Context pContext, final String pCacheDirName,
			final boolean pAutoSave) {
		DrawableInfoCache cache = new DrawableInfoCache(pContext, pCacheDirName,
				pAutoSave);
		cache.refresh();

		return cache;
	}

	public static DrawableInfoCache createDrawableInfoCache(
			final Context pContext) {
		// These defaults give the file drawables_info.prop in the cache directory, with auto-save
		// on.
		return createDrawableInfoCache(pContext, DrawableInfoCache.DEFAULT_NAME, true);
	}
	
	public static DrawableInfoCache getInstanceDrawableInfoCache(final Context pContext)
	{
		Context applicationContext = pContext.getApplicationContext();
		
		// Keying on the application context lets every activity share one instance; a different
		// application context replaces it with a newly created and refreshed cache.
		if (sInstanceDrawableInfoCache == null || !sInstanceDrawableInfoCache.getContext().equals(applicationContext))
			sInstanceDrawableInfoCache = createDrawableInfoCache(applicationContext);
		
		return sInstanceDrawableInfoCache;
	}
}
