/*
 * Stores bitmaps as PNG files through the file cache base and decodes them back with
 * BitmapFactory, alongside text descriptions kept as lines under the same keys. Reads go through
 * getBitmap with optional padding and decode options, and the stream is closed whatever happens.
 * Writes compress into the stream from getOutputStream and report whether compression succeeded.
 * The enabled flag gates only bitmap writes; reads and string descriptions work regardless of it.
 */
package com.zaldaren.mpuzzle.android.cache.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.cache.FileCache;
import com.zaldaren.org.andengine.util.StreamUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bitmap cache kept in files, bitmaps are written as PNG.
 * @see IBitmapCache
 * @see FileCache
 */
public class FileBitmapCache extends FileCache<Bitmap> implements IBitmapCache{

    /**
     * Bitmap.compress ignores the quality setting for lossless PNG; 100 is the top of its 0 to 100
     * range.
     */
    private static final int COMPRESS_QUALITY = 100;
    private boolean mEnabled = true;
    public static final String DEFAULT_NAME = "bitmaps";

    public FileBitmapCache(Context context, boolean isExternal) {
        this(context, DEFAULT_NAME, isExternal);
    }

    public FileBitmapCache(Context context, String folderName, boolean isExternal) {
        super(context, folderName, isExternal);
        
    }

    @Override
    public Bitmap get(Object key) {
        return getBitmap(key, null, null);
    }

    public Bitmap getBitmap(Object key, Bitmap.Config config) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A null config leaves BitmapFactory to choose the pixel format from the image.
        options.inPreferredConfig = config;
        return getBitmap(key, null, options);
    }

    public Bitmap getBitmap(Object key, Rect padding, BitmapFactory.Options options) {
        Bitmap bitmap = null;
        InputStream stream = null;
        try {
            stream = getInputStream(key);
            // decodeStream returns null when the data cannot be decoded, and a missing file is
            // logged and also yields null.
            bitmap = BitmapFactory.decodeStream(stream, padding, options);
        } catch (FileNotFoundException e) {
            Logger.w(e);
        } finally {
            StreamUtils.close(stream);
        }
        return bitmap;
    }

    @Override
    public String getString(Object key) {
        return getLine(key);
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    @Override
    public boolean put(Object key, Bitmap value) {
        boolean result = false;
        OutputStream stream = null;
        if(mEnabled){
            Logger.d("Put to cache %s", key);
            try {
                stream = getOutputStream(key);
                // With no stream nothing can be written, so false is returned; the finally block
                // still runs.
                if (stream == null) {
                    return result;
                }
                result = value.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, stream);
            } catch (IOException e) {
                Logger.e(e);
            } finally {
                StreamUtils.close(stream);
            }
        }
        return result;
    }

    public boolean putString(Object key, String text) {
        boolean result;
        // A null text deletes the stored entry for the key and reports false rather than writing
        // anything.
        if (text == null) {
            remove(key);
            result = false;
        } else {
            result = putLine(key, text);
        }
        return result;
    }

    public void setEnabled(boolean flag) {
        mEnabled = flag;
    }
}
