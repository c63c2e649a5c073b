/*
 * Replaces placeholder tokens in text with fixed values, device build fields and the app name.
 * getString loads a string resource and passes it through updateText, which applies one replace
 * per token in a fixed sequence.
 */
package com.zaldaren.utils;

import android.content.Context;
import android.os.Build;

import com.rentania.mpuzzle.gp.R;

/**
 * Keeps mask text for some strings and replace them with true values
 */
public class MaskTextConsts {
	public static final String FIRM_NAME = "%FIRM_NAME%";
	public static final String VERSION_NAME = "%VERSION_NAME%";
	public static final String VERSION_MARKET = "%VERSION_MARKET%";
	public static final String DEVICE_BRAND = "%DEVICE_BRAND%";
	public static final String DEVICE_MODEL = "%DEVICE_MODEL%";
	public static final String DEVICE_ID = "%DEVICE_ID%";
	public static final String APP_NAME = "%APP_NAME%";
	public static final String ANDROID_VERSION = "%ANDROID_VERSION%";
	public static final String ALBUM_NAME = "%ALBUM_NAME%";
	
	public static String getString(Context context, int id) {
		String originalString = context.getString(id);
		return updateText(context, originalString);
	}
	
	/**
	 * Each replace swaps every occurrence of its token, so text without tokens comes back
	 * unchanged. A null srcText throws NullPointerException at the first replace.
	 */
	public static String updateText(Context context, String srcText) {
		String resultText = srcText
        		.replace(FIRM_NAME, "Example Studio")
        		.replace(VERSION_NAME, "1.0")
        		.replace(VERSION_MARKET, "android")
        		.replace(DEVICE_BRAND, Build.BRAND)
        		.replace(DEVICE_MODEL, Build.MODEL)
        		.replace(DEVICE_ID, Build.ID)
        		.replace(APP_NAME, context.getString(R.string.app_name))
        		.replace(ANDROID_VERSION, android.os.Build.VERSION.RELEASE);
		
		return resultText;
	}
}
