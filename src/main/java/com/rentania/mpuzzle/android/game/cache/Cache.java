package com.rentania.mpuzzle.android.game.cache;

import android.content.Context;
import android.content.pm.PackageManager;

import com.rentania.logging.Logger;
import com.rentania.utils.FabricUtils;

import java.io.File;

/**
 * Base for caches backed by a file or folder under the app cache directory, with optional
 * invalidation when the app's versionCode changes. Subclasses supply how the stored version is
 * read and written and how changes are flushed, and refresh ties these together.
 */
public abstract class Cache<T, TypeKey> implements ICache<T, TypeKey> {

	protected static final String KEY_VERSION_CACHE = "version-cache";
	protected static final int DEFAULT_VERSION = -1;

	private final File mFileCache;

	private final Context mContext;
	private final boolean mCheckVersion;

	public Cache(final Context pContext, final String pPathFolder,
			final boolean pCheckVersion) {
		this(pContext, new File(pContext.getCacheDir(), pPathFolder),
				pCheckVersion);
	}

	public Cache(final Context pContext, final File pFile,
			final boolean pCheckVersion) {
		this.mContext = pContext;
		this.mFileCache = pFile;
		this.mCheckVersion = pCheckVersion;
	}

	public void refresh() {
		if (this.mCheckVersion) {
			final String packageName = this.getContext().getPackageName();
			try 
			{
				int currentVersionCode = this.getContext()
						.getPackageManager().getPackageInfo(packageName, 0).versionCode;
				// A cache with no stored version reports DEFAULT_VERSION, which is -1, so it gets
				// cleared and stamped. The order clear, putCurrentVersion, commit matters because
				// clearing a property cache also removes its stored version.
				if (this.getCurrentVersion() != currentVersionCode) {
					this.clear();
					this.putCurrentVersion(currentVersionCode);
					this.commit();
				}
			}
			catch (final PackageManager.NameNotFoundException pError) 
			{
				FabricUtils.logException(pError);
				Logger.w(pError);
			}
		}
	}

	public Context getContext() {
		return this.mContext;
	}

	public abstract int getCurrentVersion();

	public File getFileCache() {
		return this.mFileCache;
	}

	protected abstract void putCurrentVersion(int pVersion);

	public abstract void commit();

}
