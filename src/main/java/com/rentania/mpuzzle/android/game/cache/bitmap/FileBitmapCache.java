/*
 * Stores bitmaps as PNG files and strings as lines through the FileCache base, keyed by object.
 * Reads decode the stream from getInputStream with BitmapFactory, optionally with a preferred
 * Config, and a missing file is logged and yields null. Writes compress into getOutputStream and
 * close the stream afterward. When disabled, put returns false without writing; reads and
 * putString ignore the flag.
 */
package com.rentania.mpuzzle.android.game.cache.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.game.cache.FileCache;
import com.rentania.utils.FabricUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.andengine.util.StreamUtils;

public class FileBitmapCache extends FileCache<Bitmap> implements IBitmapCache {

	/**
	 * PNG is lossless, so Android ignores this quality value for it.
	 */
	private static final int COMPRESS_QUALITY = 100;
	/**
	 * Directory name used by the two-argument constructor.
	 */
	public static final String DEFAULT_NAME = "bitmaps";
	private boolean mEnabled = true;

	public FileBitmapCache(Context context, boolean reload) {
		this(context, DEFAULT_NAME, reload);
	}

	public FileBitmapCache(Context context, String directoryName, boolean reload) {
		super(context, directoryName, reload);
	}

	@Override
	public Bitmap get(Object value) {
		// Null padding and options leave decoding to BitmapFactory defaults.
		return getBitmap(value, (Rect) null, null);
	}

	@Override
	public Bitmap getBitmap(Object value, Bitmap.Config bitmapConfiguration) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = bitmapConfiguration;
		return getBitmap(value, (Rect)null, options);
	}
	
	public Bitmap getBitmap(Object value, Rect aPadding, BitmapFactory.Options opts) {
		InputStream inputStream = null;
		try {
			inputStream = getInputStream(value);
			// decodeStream returns null when the stream holds no decodable image.
			return BitmapFactory.decodeStream(inputStream, aPadding, opts);
		} catch (FileNotFoundException e) {
			FabricUtils.logException(e);
			Logger.w(e);
			return null;
		} finally {
			StreamUtils.close(inputStream);
		}
	}
	
	@Override
	public boolean put(Object key, Bitmap value) {
		if(!mEnabled)
			return false;
		Logger.d("Put to cache %s", key);
		OutputStream outputStream = null;
		try {
			outputStream = getOutputStream(key);
		} catch (IOException e) {
			FabricUtils.logException(e);
			Logger.e(e);
		}
		if (outputStream != null) {
			try {
				return value.compress(Bitmap.CompressFormat.PNG, COMPRESS_QUALITY, outputStream);
			}
			finally
			{
				StreamUtils.close(outputStream);
			}
		}
		return false;
	}

	@Override
	public String getString(Object value) {
		return getLine(value);
	}
	
	@Override
	public boolean putString(Object key, String value) {
		// A null value deletes any stored line for the key and reports false.
		if(value == null)
		{
			remove(key);
			return false;
		}
		return putLine(key, value);
	}

	@Override
	public boolean isEnabled() {
		return mEnabled;
	}
	
	@Override
	public void setEnabled(boolean enabled) {
		mEnabled = enabled;
	}
}
