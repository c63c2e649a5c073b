/*
 * A cache of decoded bitmaps keyed by any source object, such as an image path, with
 * insert-if-absent, lookup and presence checks.
 */
package com.rentania.utils.image;

import android.graphics.Bitmap;

public interface BitmapCache {
	public void cacheBitmapIfNotCachedYet(Object source, Bitmap bitmap);
	public Bitmap getCachedBitmap(Object source);
	public boolean containsBitmap(Object source);
}
