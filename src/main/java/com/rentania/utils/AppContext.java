/*
 * Keeps one application Context in a process-wide singleton and passes resource lookups to it:
 * strings, colors, dimensions, drawables, raw streams and resource URIs. initContext must run
 * before any method that reads the stored context, or those calls throw NullPointerException.
 * Several methods take their own Context argument and use it instead of the stored one.
 */
package com.rentania.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.io.InputStream;

public class AppContext {

	/**
	 * Created eagerly when the class loads, so this public field and getInstance return the same
	 * object.
	 */
	public static final AppContext instance = new AppContext();

	/**
	 * Stays null until initContext runs, and no method here checks for null.
	 */
	private Context context;

	public static AppContext getInstance() {
		return instance;
	}

	private AppContext() {

	}

	public Context getAppContext() {
		return context;
	}

	public String getString(int resId) {
		return context.getString(resId);
	}
	
	public String getString(int resId, Object...args) {
		return context.getString(resId, args);
	}
	
	/**
	 * Passes straight to getString(int, Object...), so both methods give the same result for the
	 * same arguments.
	 */
	public String getFormattedString(int resId, Object... args) {
		return getString(resId, args);
	}

	public String[] getStringArray(int resId) {
		return context.getResources().getStringArray(resId);
	}

	public int getColor(int resId) {
		return ContextCompat.getColor(context, resId);
	}

	public int getInteger(Context context, int resId) {
		int value;
		value = context.getResources().getInteger(resId);
		return value;
	}

	public Resources getResources() {
		return context.getResources();
	}

	public AssetManager getAssets() {
		return context.getAssets();
	}

	public float getDimension(Context context, int resId) {
		return context.getResources().getDimension(resId);
	}

	public int getDimensionPx(Context context, int resId) {
		// The cast truncates toward zero, so 10.7px becomes 10, whereas getDimensionPixelSize
		// rounds by the Resources rules.
		return (int) getDimension(context, resId);
	}

	public int getDimensionInDp(int id) {
		// Turns a dimension back into dp by dividing its pixel value by the display density, then
		// rounding. For example, 48px at density 3.0 gives 16.
		return Math.round(getResources().getDimension(id) / getResources().getDisplayMetrics().density);
	}

	public Drawable getDrawable(Context context, int drawableResId) {
		return ContextCompat.getDrawable(context, drawableResId);
	}

	public Bitmap getBitmap(Context context, int drawableResId) {
		return BitmapFactory.decodeResource(context.getResources(), drawableResId);
	}

	public int getDimensionPixelSize(Context context, int dimensionResId) {
		return context.getResources().getDimensionPixelSize(dimensionResId);
	}

	public float getDensity(Context context) {
		return context.getResources().getDisplayMetrics().density;
	}

	public InputStream openRawResource(Context context, int resourceId) {
		return context.getResources().openRawResource(resourceId);
	}

	public String resIdUriPrefix() {
		return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getAppContext().getPackageName() + "/";
	}

	public Uri drawableUri(int resourceId)
	{
		return Uri.parse(resIdUriPrefix() + resourceId);
	}

	public void initContext(Context context) {
		this.context = context;
	}

	public float getFloat(Context context, int resId) {
		TypedValue outValue = new TypedValue();
		// Passing true for resolveRefs follows a reference to another resource before the float is
		// read.
		context.getResources().getValue(resId, outValue, true);
		return outValue.getFloat();
	}

	public String getQuantityString(int resId, int quantity, Object... formatArgs) {
		return getResources().getQuantityString(resId, quantity, formatArgs);
	}
}
