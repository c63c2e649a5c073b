/*
 * File cache whose values are the stored text itself, read with getString and written with
 * putString from the base class. Read failures are logged and give null; write failures are logged
 * and give false.
 */
package com.zaldaren.mpuzzle.android.cache.object;

import android.content.Context;

import com.zaldaren.logging.Logger;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Class for file caches with string values.
 * @see AbsObjectCache
 */
public class StringFileCache extends AbsObjectCache<String>{

    public StringFileCache(Context context, String folderName, boolean isExternal) {
        super(context, folderName, isExternal);
    }

    @Override
    public String get(Object key) {
        String text = null;
        try {
            text = getString(key);
        } catch (FileNotFoundException e) {
            Logger.e(e);
        } catch (IOException e) {
            Logger.e(e);
        }
        return text;
    }

    @Override
    public boolean put(Object key, String value) {
        // Starts true and is cleared only when putString throws.
        boolean flag = true;
        try {
            putString(key, value);
        } catch (IOException e) {
            Logger.e(e);
            flag = false;
        }
        return flag;
    }

}
