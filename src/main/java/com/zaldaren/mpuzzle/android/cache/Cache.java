/*
 * Base for caches kept under the app cache directory that can be wiped when the app's version code
 * changes. refresh compares the version stored by the subclass with the installed package's
 * versionCode. On a mismatch it clears, records the new version and commits.
 */
package com.zaldaren.mpuzzle.android.cache;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.zaldaren.logging.Logger;

import java.io.File;

public abstract class Cache<T,TypeKey> implements ICache<T,TypeKey> {
	
	protected static final int DEFAULT_VERSION= -1;
	protected static final String KEY_VERSION_CACHE= "version-cache";

	private final Context mContext;
	private final File mFileCache;
	private final boolean mCheckVersion;
	
	
	public Cache(Context context, File fileCache, boolean checkVersion) {
		this.mContext = context;
		this.mFileCache = fileCache;
		this.mCheckVersion= checkVersion;
	}
	public Cache(Context context, String fileCacheName, boolean checkVersion) {
		// A bare name resolves inside context.getCacheDir().
		this(context, new File(context.getCacheDir(), fileCacheName), checkVersion);
	}

	/**
	 * заттвляет изменения в файл, если есть 
	 */
	public abstract void commit();


	public Context getContext() {
		return mContext;
	}
	
	public abstract int getCurrentVersion();
	

	public File getFileCache() {
		return mFileCache;
	}
	
	protected abstract void putCurrentVersion(int version);
	
	public void refresh(){
		if(mCheckVersion){
			String packageName= getContext().getPackageName();
			try{
				PackageInfo pi= getContext().getPackageManager().getPackageInfo(packageName, 0);
				int versionCurrent= pi.versionCode;
				if(getCurrentVersion()!=versionCurrent){
					// Clearing runs before the version is written, because clearing would erase
					// the version entry too.
					clear();
					putCurrentVersion(versionCurrent);
					commit();
				}
			}catch (PackageManager.NameNotFoundException e) {
				// If the package cannot be found, the cache is left as it is.
				Logger.w(e);
			}
		}
	}

	

}
