/*
 * Replaces placeholder tokens in text with fixed name and version strings, device build fields and
 * the app name resource. getString applies the same substitution to a string resource.
 */
package com.rentania.utils;

import android.content.Context;
import android.os.Build;

import com.appnexus.opensdk.R;

public class MaskTextConsts {
	
	public final static String FIRM_NAME = "%FIRM_NAME%"; 
	public final static String VERSION_NAME = "%VERSION_NAME%";
	public final static String VERSION_MARKET = "%VERSION_MARKET%";
	public final static String DEVICE_BRAND = "%DEVICE_BRAND%"; 
	public final static String DEVICE_MODEL = "%DEVICE_MODEL%";
	public final static String DEVICE_ID = "%DEVICE_ID%";
	public final static String APP_NAME = "%APP_NAME%";
	public final static String ANDROID_VERSION = "%ANDROID_VERSION%";
	public final static String ALBUM_NAME = "%ALBUM_NAME%";
	
	/**
	 * Each token is replaced everywhere it appears, and tokens that are absent change nothing. For
	 * example, "Model: %DEVICE_MODEL%" becomes "Model: " followed by Build.MODEL. A null text
	 * throws.
	 */
	public static String updateText(Context pContext, String pText) {
		String text = pText;
		
		text = text.replace(FIRM_NAME, "Example Studio");
		text = text.replace(VERSION_NAME, "4.0.2");
		text = text.replace(VERSION_MARKET, "android");
		text = text.replace(DEVICE_BRAND, Build.BRAND);
		text = text.replace(DEVICE_MODEL, Build.MODEL);
		text = text.replace(DEVICE_ID, Build.ID);
		// App name comes from the R class imported above.
		text = text.replace(APP_NAME, pContext.getString(R.string.app_name));
		text = text.replace(ANDROID_VERSION, Build.VERSION.RELEASE);
		return text;
	}

	public static String getString(Context pContext, int pid) {
		return updateText(pContext, pContext.getString(pid));
	}

}
