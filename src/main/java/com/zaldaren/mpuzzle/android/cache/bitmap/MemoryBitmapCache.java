/*
 * Keeps bitmaps in the in-memory cache base, with a separate map of text descriptions under the
 * same keys. put and getBitmap copy bitmaps, so their callers never receive the stored instance,
 * and stored bitmaps are recycled when the base removes them. clear empties both stores.
 */
package com.zaldaren.mpuzzle.android.cache.bitmap;

import android.graphics.Bitmap;

import com.zaldaren.mpuzzle.android.cache.MemoryCache;

import java.util.HashMap;
import java.util.Map;

public class MemoryBitmapCache extends MemoryCache<Bitmap, Object> implements IBitmapCache{
    
    private boolean mEnabled = true;
    private Map<Object, String> mStringMap = new HashMap<Object, String>();

    public MemoryBitmapCache() {
        super(false);
    }

    @Override
    public void clear() {
        super.clear();
        mStringMap.clear();
    }

    public Bitmap getBitmap(Object key, Bitmap.Config config) {
        Bitmap src = null;
        if (exits(key)) {
            src = get(key);
            // Copying to the requested config leaves the stored bitmap intact for later reads;
            // Bitmap.copy returns null when that conversion is not supported.
            src = src.copy(config, false);
        }
        return src;
    }

    public String getString(Object key) {
        return mStringMap.get(key);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    protected void onRemove(Bitmap object) {
        super.onRemove(object);
        if (object != null) {
            object.recycle();
        }
    }

    @Override
    public boolean put(Object key, Bitmap value) {
        // When disabled, nothing is stored and false is returned; the && also skips the copy.
        return mEnabled && super.put(key, value.copy(value.getConfig(), false));
    }
    
    public boolean putString(Object key, String text) {
        boolean flag = false;
        if (mEnabled) {
            // Null text removes the description but still returns false, as does any call while
            // disabled.
            if (text == null) {
                mStringMap.remove(key);
            } else {
                mStringMap.put(key, text);
                flag = true;
            }
        }
        return flag;
    }

    public void setEnabled(boolean flag) {
        mEnabled = flag;
    }

}
