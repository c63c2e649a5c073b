/*
 * Declares a cache of bitmaps keyed by arbitrary objects, with a separate store of strings under
 * the same keys and an on/off switch that callers can toggle.
 */
package app.cache.bitmap;

import android.graphics.Bitmap;

import app.cache.Cache;

public interface BitmapCache extends Cache<Bitmap, Object> {
    @Override
    void clear();

    @Override
    boolean exits(Object obj);

    Bitmap getBitmap(Object obj, Bitmap.Config config);

    boolean isEnabled();

    @Override
    boolean put(Object obj, Bitmap item);

    boolean putString(Object obj, String str);

    @Override
    boolean remove(Object id);

    void setEnabled(boolean enabled);

    String getString(Object id);

    @Override
    Bitmap get(Object id);
}
