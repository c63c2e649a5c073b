/*
 * Sends bitmap puts through the asynchronous cache base over a wrapped bitmap cache, while reads
 * and string descriptions go straight to that cache. put queues a private copy of the bitmap, and
 * onPut or onErrorPut recycle that copy once the write finishes or fails.
 */
package com.zaldaren.mpuzzle.android.cache.bitmap;

import android.graphics.Bitmap;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.cache.AsynCache;

public class AsynBitmapCache extends AsynCache<Bitmap, Object> implements IBitmapCache{

    private IBitmapCache mBitmapCache;

    public AsynBitmapCache(IBitmapCache cache) {
        super(cache);
        mBitmapCache = cache;
    }

    public Bitmap getBitmap(Object key, Bitmap.Config config) {
        return mBitmapCache.getBitmap(key, config);
    }

    public String getString(Object key) {
        return mBitmapCache.getString(key);
    }

    public boolean isEnabled() {
        return isAlive();
    }

    @Override
    protected void onErrorPut(Object key, Bitmap value) {
        super.onErrorPut(key, value);
        Logger.d("Fail put %s ", key);
        value.recycle();
    }

    @Override
    protected void onPut(Object key, Bitmap value,
            boolean replaced) {
        super.onPut(key, value, replaced);
        Logger.d("Complite put %s ", key);
        value.recycle();
    }

    @Override
    public boolean put(Object key, Bitmap value) {
        // Copying keeps the caller's bitmap usable, since the completion callbacks recycle
        // whatever was queued.
        return super.put(key, value.copy(value.getConfig(), false));
    }

    public boolean putString(Object key, String text) {
        return mBitmapCache.putString(key, text);
    }

    /**
     * Enabled means the worker is alive; enabling starts it only when it is not already running,
     * and disabling stops it.
     */
    public void setEnabled(boolean flag) {
        if (flag) {
            if (!isAlive()) {
                start();
            }
        } else {
            stop();
        }

    }

}
