package com.zaldaren.mpuzzle.android.cache.object;

import android.content.Context;

import com.zaldaren.mpuzzle.android.cache.FileCache;
import com.zaldaren.utils.StreamUtils;

import java.io.IOException;
import java.io.InputStream;

/**
 * Abstract file cache that keeps objects as their string form.
 */
public abstract class AbsObjectCache<T> extends FileCache<T>{

    public AbsObjectCache(Context context, String folderName,
            boolean isExternal) {
        super(context, folderName, isExternal);
    }

    /**
     * Retrieve string description of object
     * @param key
     * @return string describing object or null if none
     * @throws IOException
     */
    protected String getString(Object key) throws IOException {
        // Reads the whole entry as one string; a null stream gives null instead of a read.
        InputStream input = getInputStream(key);
        return input == null ? null : StreamUtils.readFully(input);
    }
    
    /**
     * Put string description of object
     * @param key
     * @throws IOException
     */
    public void putString(Object key, String text) throws IOException {
        // Writes the text through StreamUtils.writeLine to the entry's output stream. An
        // IOException goes to the caller.
        StreamUtils.writeLine(getOutputStream(key), text);
    }


}
