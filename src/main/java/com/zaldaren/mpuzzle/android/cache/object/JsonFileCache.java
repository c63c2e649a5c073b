/*
 * Caches JSON values as text files: put writes the toString of any non-null value, and get parses
 * the stored text back. get first tries a JSON object and, when that parse throws JSONException,
 * retries the same key as a JSON array, returning null if both fail. I/O failures in either reader
 * are logged and give null.
 */
package com.zaldaren.mpuzzle.android.cache.object;

import android.content.Context;

import com.zaldaren.logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFileCache extends AbsObjectCache<Object>{

    public JsonFileCache(Context context, String folderName, boolean isExternal) {
        super(context, folderName, isExternal);
    }

    @Override
    public Object get(Object key) {
        Object result = null;
        try {
            result = getObject(key);
        } catch (JSONException e1) {
            Logger.e(e1);
            try {
                result = getArray(key);
            } catch (JSONException e2) {
                Logger.e(e2);
            }
        }
        return result;
    }

    public JSONArray getArray(Object key) throws JSONException{
        try {
            return new JSONArray(getString(key));
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return null;
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
    
    public JSONObject getObject(Object key) throws JSONException{
        try {
            String json = getString(key);
            // A missing entry yields null before parsing, so get returns null without trying the
            // array form.
            if (json == null) return null;
            return new JSONObject(json);
        } catch (FileNotFoundException e) {
            Logger.e(e);
            return null;
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }
    @Override
    public boolean put(Object key, Object value) {
        boolean flag = false;
        if (value != null) {
            try {
                // For a JSONObject or JSONArray, toString gives compact JSON text, which get can
                // parse back.
                putString(key, value.toString());
                flag = true;
            } catch (IOException e) {
                Logger.e(e);
            }
        }
        return flag;
    }

}
