package com.zaldaren.mpuzzle.android.cache.bitmap;

import android.graphics.Bitmap;

import com.zaldaren.mpuzzle.android.cache.ICache;

/**
 * Interface for storing and easy access to {@link Bitmap} with any string descriptions. 
 */
public interface IBitmapCache extends ICache<Bitmap, Object>{
    
    /**
     * Checks whether the bitmap cache is enabled.
     * @return <b>true</b> if enabled, <b>false</b> otherwise.
     */
    boolean isEnabled();
    /**
     * Enable/disable the bitmaps in cache
     * @param enabled <b>true</b> to enable, <b>false</b> disable.
     */
    void setEnabled(boolean enabled);
    /**
     * Retrieve string description by key
     * @param key 
     * @return string description or null if none
     */
    public String getString(Object key);
    /**
     * Retrieve bitmap by key
     * @param key 
     * @return bitmap or null if not found
     */
    public Bitmap getBitmap(Object key, Bitmap.Config config);
    /**
     * Put string description in collection
     * @param key
     * @param text description
     * @return true if saved otherwise - false
     */
    public boolean putString(Object key, String text);
}
