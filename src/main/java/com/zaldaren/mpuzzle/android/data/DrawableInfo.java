/*
 * Reads a drawable's size and padding into a plain holder, either from a Drawable instance or by
 * decoding a resource's bitmap and scaling its pixel sizes from the resource's density to the
 * screen's.
 */
package com.zaldaren.mpuzzle.android.data;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zaldaren.org.andengine.util.StreamUtils;

import java.io.InputStream;

public class DrawableInfo {
	public Rect padding = new Rect();
	public int width = 0;
	public int height = 0;

	/**
	 * Intrinsic width and height can be -1 for drawables without an intrinsic size, and the
	 * boolean returned by getPadding is ignored.
	 */
	public static DrawableInfo createFromDrawable(Drawable drawable) {
		DrawableInfo info = new DrawableInfo();
		info.width = drawable.getIntrinsicWidth();
		info.height= drawable.getIntrinsicHeight();
		drawable.getPadding(info.padding);
		return info;
	}
	
	@SuppressWarnings("deprecation")
	public static DrawableInfo createFromResourece(Resources resources, int resourceId) {
		DrawableInfo info = new DrawableInfo();
		BitmapFactory.Options opt = new BitmapFactory.Options();
		TypedValue value = new TypedValue();
		resources.getValue(resourceId, value, true);
		int densityScreen = resources.getDisplayMetrics().densityDpi;
		// Density 0 is treated as 160 dpi and DENSITY_NONE as the screen density, which gives a
		// scale factor of 1. For example, a 100 px image at 160 dpi on a 320 dpi screen becomes
		// 100 * 320 / 160 = 200.
		if (value.density == TypedValue.DENSITY_DEFAULT) {
			value.density = DisplayMetrics.DENSITY_DEFAULT;
		} else if (value.density == TypedValue.DENSITY_NONE) {
			value.density = densityScreen;
		}
		opt.inJustDecodeBounds = false;
		InputStream in = resources.openRawResource(resourceId);
		Rect rect = new Rect();
		// Decodes the whole bitmap: rect receives the image's padding, and opt receives its pixel
		// size in outWidth and outHeight.
		BitmapFactory.decodeStream(in, rect, opt);
		// Integer division truncates, so scaled sizes round down.
		info.height = opt.outHeight * densityScreen / value.density;
		info.width = opt.outWidth * densityScreen / value.density;
		info.padding.set(rect.left * densityScreen / value.density, 
				rect.top * densityScreen / value.density, 
				rect.right * densityScreen / value.density, 
				rect.bottom * densityScreen / value.density);
		StreamUtils.close(in);
		return info;
	}
	

}
