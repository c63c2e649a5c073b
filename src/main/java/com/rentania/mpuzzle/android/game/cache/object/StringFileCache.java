/*
 * File cache whose values are plain strings; read failures are logged and returned as null, write
 * failures as false.
 */
package com.rentania.mpuzzle.android.game.cache.object;

import android.content.Context;

import com.rentania.logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;

public class StringFileCache extends AbsObjectCache<String>{

	public StringFileCache(Context pContext, String pName, boolean pCheckVersion) {
		super(pContext, pName, pCheckVersion);
	}

	@Override
	public String get(Object pKey) {
		try {
			// A missing entry also yields null, so callers cannot tell "not stored" from "read
			// failed".
			return getString(pKey);
		} catch (FileNotFoundException e) {
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		}		
		return null;
	}

	@Override
	public boolean put(Object pKey, String pObject) {
		boolean result;
		try {
			putString(pKey , pObject);
			result = true;
		} catch (IOException e) {
			Logger.e(e);
			result = false;
		}
		return result;
	}
	
}
