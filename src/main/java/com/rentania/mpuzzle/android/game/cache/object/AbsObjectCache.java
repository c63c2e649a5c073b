/*
 * Adds text reading and writing on top of the per-key streams FileCache provides, for subclasses
 * that store each value as a string.
 */
package com.rentania.mpuzzle.android.game.cache.object;

import android.content.Context;

import com.rentania.mpuzzle.android.game.cache.FileCache;
import com.rentania.utils.StreamUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbsObjectCache<T> extends FileCache<T>{

	public AbsObjectCache(Context pContext, String pName, boolean pCheckVersion) {
		super(pContext, pName, pCheckVersion);
	}
	
	protected String getString(Object pKey) throws FileNotFoundException, IOException{
		InputStream mInputStream = getInputStream(pKey);
		// A null stream means nothing is stored for the key, so callers get null rather than an
		// exception.
		return mInputStream == null ? null : StreamUtils.readString(mInputStream);
	}

	/**
	 * Writes through StreamUtils.writeLine into the key's output stream; I/O errors are passed to
	 * the caller.
	 */
	public void putString(Object pKey, String pObject) throws IOException {
		OutputStream outStream = getOutputStream(pKey);
		StreamUtils.writeLine(outStream, pObject);
	}
}
