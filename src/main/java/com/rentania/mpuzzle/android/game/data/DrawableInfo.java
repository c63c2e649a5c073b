/*
 * Measures an image's pixel size and padding without showing it, from a resource, an asset, a
 * file, a stream or a Drawable. Resource lookups decode the image and rescale its size and padding
 * from the resource density to the screen density. getDrawableInfo(Context, int) falls back to the
 * Drawable's own values when that yields null or throws. Asset and file lookups open a stream,
 * pass it to the bounds-only stream overload, and return a zero-sized info if opening fails.
 */
package com.rentania.mpuzzle.android.game.data;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import com.rentania.utils.CrashLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import com.rentania.utils.StreamUtils;

public class DrawableInfo
{
	public Rect padding = new Rect(); 
	public int width = 0;
	public int height = 0;
	
	public static DrawableInfo createFromDrawable(Drawable drawable)
	{
		DrawableInfo info = new DrawableInfo();
		info.width = drawable.getIntrinsicWidth();
		info.height = drawable.getIntrinsicHeight();
		drawable.getPadding(info.padding);
		return info;
	}
	public static DrawableInfo createFromResourece(Resources r, int resourceId)
	{
		DrawableInfo info = new DrawableInfo();
		BitmapFactory.Options options = new BitmapFactory.Options();
		TypedValue value = new TypedValue();
		
		r.getValue(resourceId, value, true);
		// A default-density value gives no basis for scaling, so null tells the caller to fall
		// back to the Drawable.
		if (value.density == TypedValue.DENSITY_DEFAULT)
			return null;
		
		int targetDensity = r.getDisplayMetrics().densityDpi;
		// When the screen density is under a quarter of the resource density, the target is set
		// equal to it, so the later scaling leaves sizes unchanged.
		if(targetDensity < 0.25f * value.density)
		{
			targetDensity = value.density; 
		}
		options.inJustDecodeBounds = false;
		
		InputStream is = r.openRawResource(resourceId);
		
		Rect r2 = new Rect();
		BitmapFactory.decodeStream(is, r2, options);
		
		// размеры пересчитываются из плотности ресурса в плотность экрана
		int scaleFromAppDensity = targetDensity;
		int scaleToAppDensity = value.density;
		// Integer math truncates: a 101-pixel-high image at resource density 480 on a 240 dpi
		// screen gives 101*240/480 = 50.
		info.height = (options.outHeight * scaleFromAppDensity) / scaleToAppDensity;
		info.width = (options.outWidth * scaleFromAppDensity) / scaleToAppDensity;
		info.padding.set(
				(r2.left * scaleFromAppDensity) / scaleToAppDensity,
				(r2.top * scaleFromAppDensity) / scaleToAppDensity,
				(r2.right * scaleFromAppDensity) / scaleToAppDensity,
				(r2.bottom * scaleFromAppDensity) / scaleToAppDensity);
		
		StreamUtils.close(is);
		return info;
	}
	
	public static DrawableInfo getDrawableInfo(Context context, int resId)
	{
		try
		{
			DrawableInfo info = createFromResourece(context.getResources(), resId);
			if(info == null)
				return createFromDrawable(context.getResources().getDrawable(resId));
			return info;
		}
		catch(Exception e)
		{
			CrashLogger.logException(e);
			return createFromDrawable(context.getResources().getDrawable(resId));
		}
		
	}
	
	public static DrawableInfo getDrawableInfo(AssetManager assets, Uri uri)
	{
		InputStream is = null; 
		try 
		{
			is = assets.open(uri.toString());
			return getDrawableInfo(is);
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		finally 
		{
			StreamUtils.close(is);
		}
		// Reached only when opening failed; the caller gets width and height 0 and empty padding.
		return new DrawableInfo();
	}
	
	public static DrawableInfo getDrawableInfo(File picture)
	{
		FileInputStream is = null;
		try 
		{
			is = new FileInputStream(picture);
			return getDrawableInfo(is);
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		finally 
		{
			StreamUtils.close(is);
		}
		return new DrawableInfo();
	}
	
	/**
	 * Reads bounds only, so no bitmap is allocated, and the values are raw pixels with no density
	 * scaling. The stream is left open for the caller to close.
	 */
	public static DrawableInfo getDrawableInfo(InputStream is)
	{
		DrawableInfo info = new DrawableInfo();
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		
		Rect r2 = new Rect();
		BitmapFactory.decodeStream(is, r2, options);
		info.height = options.outHeight;
		info.width = options.outWidth;
		info.padding.set(r2.left, r2.top, r2.right, r2.bottom);
		return info;
	}
}
