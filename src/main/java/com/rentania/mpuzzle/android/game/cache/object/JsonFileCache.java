/*
 * Stores JSON values as text in a file cache and reads them back, trying a JSONObject first and a
 * JSONArray second. Read and write failures are logged and turned into null or false, never thrown
 * from get or put.
 */
package com.rentania.mpuzzle.android.game.cache.object;

import android.content.Context;

import com.rentania.logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileCache extends AbsObjectCache<Object>{

	public JsonFileCache(Context pContext, String pName, boolean pCheckVersion) {
		super(pContext, pName, pCheckVersion);
	}	
	
	@Override
	public Object get(Object pKey) {
		// Result stays null when nothing is stored or when the text parses as neither an object
		// nor an array.
		Object result = null;
		try{
			result = getObject(pKey);
		}
		catch (JSONException e) {
			Logger.e(e);

			// Reached only when the stored text exists but is not a JSON object, for example
			// "[1,2]"; a missing entry returns null from getObject without throwing.
			try{
				result = getArray(pKey);
			}
			catch (JSONException e2) {
				Logger.e(e2);
			}
		}

		return result;
	}

	public JSONObject getObject(Object pKey)
			throws JSONException {
		try {
			String json = getString(pKey);
			if (json == null) {
				return null;
			}
			return new JSONObject(json);
		} catch (FileNotFoundException e) {
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}

	public JSONArray getArray(Object pKey)
			throws JSONException {
		try {
			return new JSONArray(getString(pKey));
		} catch (FileNotFoundException e) {
			Logger.e(e);
		} catch (IOException e) {
			Logger.e(e);
		}
		return null;
	}

	@Override
	public boolean put(Object pKey, Object pObject) {
		boolean result = false;
		// A null value is not written and put reports false.
		if(pObject != null)
		{
			try {
				// Stores toString of the value, which is JSON text for JSONObject and JSONArray;
				// other types are stored as whatever their toString returns.
				putString(pKey , pObject.toString());
				result = true;
			} catch (IOException e) {
				Logger.e(e);
			}
		}
		return result;
	}
}
