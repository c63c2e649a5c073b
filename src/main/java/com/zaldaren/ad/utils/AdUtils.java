/*
 * Static helpers that give an ad library device identifiers, the host app's version name,
 * density-scaled default banner sizes and request URL templates, plus a process-wide library
 * version string that setLibVersion changes for every later getLibVersion call.
 */
package com.zaldaren.ad.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class AdUtils 
{
	/**
	 * ARGB, so this is opaque blue.
	 */
	public final static int DEFAULT_TEXT_COLOR = 0xFF0000FF;
	public final static int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
	public final static int DEFAULT_TIMEOUT = 30;
	public final static String CLICK_URL = "http://opt.adserver.example/internal/click/?platform=%s&app=%s&version=%s&lib=%s&network=%s";
	/**
	 * Filled with String.format, where the uppercase %S upper-cases the platform argument; unlike
	 * CLICK_URL, this and adURL are not final and can be replaced at runtime.
	 */
	public static String paramsURL = "http://opt.adserver.example/sdk/?platform=%S&app=%s&version=%s&lib=%s";
	/**
	 * Width, height and age take ints (%d), test takes a boolean (%b), the rest take strings.
	 */
	public static String adURL = "http://opt.adserver.example/internal/?width=%d&height=%d&platform=%s&order=%s&userid=%s&app=%s&version=%s&hid=%s&age=%d&gender=%s&lat=%s&lon=%s&lib=%s&test=%b";
	
	private static String libVersion = "default";
	
	private static final int DEFAULT_WIDTH = 320;
	private static final int DEFAULT_HEIGHT = 50;
	public static final String class_tag = AdUtils.class.getName(); 
	
	public static String getAndroidID(Activity context)
	{
		String identifier = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// Falls back to the older Settings.System entry when the secure one is absent.
		if (identifier == null)
			identifier = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
		 
		return identifier;
	} 
	
	public static String getDeviceID(Activity context)
	{
		try
		{
			// Returns the empty string rather than null when the permission is missing or the
			// lookup throws SecurityException.
			if (context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
			{
				TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				return tm.getDeviceId();
			}
		}
		catch (SecurityException e2)
		{
			AdLog.e(class_tag, "2Requires READ_PHONE_STATE permission");
		}
		
		return "";
	}
	
	/**
	 * Yields the empty string for a null activity or when the package lookup fails.
	 */
	public static String getAppVersion(Activity context)
	{
		if (context == null)
			return "";
		
		String versionName = "";
		PackageInfo pi = null;
		
		try
		{
			if (context != null)
				pi = context.getApplicationContext().getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		}
		catch (PackageManager.NameNotFoundException e)
		{}
		
		if (pi != null)
			versionName = pi.versionName;
		
		return versionName;
	}
	 
	public static int getDefaultWidth(Activity context)
	{
		float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
		// Converts 320 dp to pixels with truncation: density 1.5 gives 480, density 1.33 gives
		// 425.
		return (int) (DEFAULT_WIDTH * density);
	}
	
	public static int getDefaultHeight(Activity context)
	{
		float density = context.getApplicationContext().getResources().getDisplayMetrics().density;
		// 50 dp at density 1.5 gives 75 pixels.
		return (int) (DEFAULT_HEIGHT * density);
	}

	public static String getLibVersion() 
	{
		return libVersion;
	}

	public static void setLibVersion(String libVersion) 
	{
		AdUtils.libVersion = libVersion;
	}
}
