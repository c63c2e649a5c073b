/*
 * Keeps bitmaps in a map-backed cache and strings in their own map under the same keys, and clear
 * empties both. While disabled, put and putString store nothing and return false, but reads still
 * answer. The cache owns its bitmaps: put stores a copy, getBitmap hands out a further copy, and
 * release recycles them.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;

import app.cache.MapCache;

import java.util.HashMap;
import java.util.Map;

public class StringBitmapCache extends MapCache<Bitmap, Object> implements BitmapCache {
    private Map<Object, String> stringMap = new HashMap<>();
    private boolean enabled = true;

    public StringBitmapCache() {
        super(false);
    }

    @Override
    protected void release(Bitmap item) {
        super.release(item);
        if (item != null) {
            item.recycle();
        }
    }

    @Override
    public void clear() {
        super.clear();
        this.stringMap.clear();
    }

    @Override
    public Bitmap getBitmap(Object id, Bitmap.Config config) {
        if (exits(id)) {
            // The caller gets an independent copy in the requested config, so recycling or
            // changing it leaves the cached bitmap untouched.
            return get(id).copy(config, false);
        }
        return null;
    }

    @Override
    public String getString(Object key) {
        return this.stringMap.get(key);
    }

    @Override
    public boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public boolean putString(Object id, String value) {
        if (!this.enabled) {
            return false;
        }
        // A null value deletes any stored string for the key and reports false.
        if (value == null) {
            this.stringMap.remove(id);
            return false;
        }
        this.stringMap.put(id, value);
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean put(Object id, Bitmap item) {
        if (this.enabled) {
            // createBitmap may return the source itself, so the identity check forces a real copy
            // and the caller's bitmap is never recycled by this cache.
            Bitmap copy = Bitmap.createBitmap(item);
            if (copy == item) {
                copy = item.copy(item.getConfig(), false);
            }
            if (super.put(id, copy)) {
                return true;
            }
            // A rejected copy belongs to no one, so its memory is freed here.
            copy.recycle();
            return false;
        }
        return false;
    }
}
