/*
 * Holds one decoded bitmap for the slideshow and recycles it on release. getDrawable returns null,
 * so the pixels are reached through getBitmap.
 */
package com.rentania.utils.slideshow;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.rentania.utils.recentImages.AbstractImage;

public class SlideShowImage implements AbstractImage {
    private final Object LOCK_BITMAP = new Object();

	private Bitmap bitmap;

	public SlideShowImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
	
	@Override
	public void releaseResources() {
        // Under the lock, a bitmap is recycled once and then cleared, so a second release does
        // nothing.
        synchronized (LOCK_BITMAP) {
            if(this.bitmap != null && !this.bitmap.isRecycled()) {
        		this.bitmap.recycle();
        		this.bitmap = null;
        	}
		}
    }
	
	/**
	 * Null after release or when decoding gave no bitmap.
	 */
	public Bitmap getBitmap() {
		return bitmap;
	}

    @Override
    public Drawable getDrawable() {
        return null;
    }
}
