/*
 * Builds the caches with their default names and runs refresh on each before returning. Callers
 * therefore get a cache that is already loaded and version-checked. It also holds one shared
 * DrawableInfoCache per application context.
 */
package com.zaldaren.mpuzzle.android.cache;

import android.content.Context;

import com.zaldaren.mpuzzle.android.cache.bitmap.AsynBitmapCache;
import com.zaldaren.mpuzzle.android.cache.bitmap.FileBitmapCache;

public final class CacheFactory {
	
	
	private static DrawableInfoCache sInstanceDrawableInfoCache= null;
	
	
	public static AsynBitmapCache createAsynBitmapCache(Context context){
		FileBitmapCache bc= createBitmapCache(context);
		return new AsynBitmapCache(bc);
	}
	
	public static FileBitmapCache createBitmapCache(Context context){
		return createBitmapCache(context, "bitmaps");
	}
	
	public static FileBitmapCache createBitmapCache(Context context, String folderName){
		FileBitmapCache bc= new FileBitmapCache(context, folderName, true);
		bc.refresh();
		return bc;
	}
	
	public static DrawableInfoCache createDrawableInfoCache(Context context){
		return createDrawableInfoCache(context, DrawableInfoCache.DEFAULT_NAME, true);
	}
	
	public static DrawableInfoCache createDrawableInfoCache(Context context, String fileCacheName, boolean checkVersion){
		DrawableInfoCache dic= new DrawableInfoCache(context, fileCacheName, checkVersion);
		dic.refresh();
		return dic;
	}
	
	/**
	 * кешируется только ссылка на контекст, посему можно передавать любой context
	 */
	public static DrawableInfoCache getInstanceDrawableInfoCache(Context context){
		// Only the application context is kept, so passing an Activity does not keep a reference
		// to that Activity.
		context= context.getApplicationContext();
		// A cache built for a different application context is replaced by a new one, which
		// reloads from disk.
		if(sInstanceDrawableInfoCache==null|| !sInstanceDrawableInfoCache.getContext().equals(context)){
			sInstanceDrawableInfoCache= CacheFactory.createDrawableInfoCache(context);
		}
		return sInstanceDrawableInfoCache;
	}
}
