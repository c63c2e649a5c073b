/*
 * Static holder for the SDK's constants: server URL templates whose %s slots are meant for
 * String.format, market search links and a request code. It also has private helpers that read the
 * device's current position through LocationUtil and its Android id from system settings. Each
 * helper returns null rather than throwing when the value can't be read.
 */
package com.zaldaren.adhandler.util;

import android.content.Context;
import android.location.Location;
import android.provider.Settings;
import android.util.Log;

import java.util.Iterator;
import java.util.Set;

public class AdHandlerUtils {
	public static final String TAG = "main";
	public static final String VERSION = "1.4.0";

	/**
	 * These three templates take five arguments in the order platform, app, version, lib, network.
	 */
	public static final String REQUEST_URL = "http://opt.adsdk.example/sdk/request/?platform=%s&app=%s&version=%s&lib=%s&network=%s";
	public static final String IMPRESSION_URL = "http://opt.adsdk.example/sdk/impression/?platform=%s&app=%s&version=%s&lib=%s&network=%s";
	public static final String CLICK_URL = "http://opt.adsdk.example/sdk/click/?platform=%s&app=%s&version=%s&lib=%s&network=%s";

	public static final String FIRST_START_URL = "http://opt.adsdk.example/internal/download/?platform=%s&app=%s&landing=''";

	/**
	 * Unlike the templates above, this one puts app before platform and has no network slot.
	 */
	public static final String URL = "http://opt.adsdk.example/sdk/?app=%s&platform=%s&version=%s&lib=%s";

	public static final String URL_MARKET = "market://search?q=pub:Examplesoft";
	public static final String URL_MARKET_AMAZON = "http://www.amazon.com/s/ref=bl_sr_mobile-apps?_encoding=UTF8&field-brandtextbin=EXAMPLESOFT%20INC&node=2350149011";

	public static final int TRANSPERA_REQUEST_CODE = 0xBEEF;
	public static final String TRANSPERA_URL = "http://android-sdk.transpera.com/tap/ad/Ad";

	public static final boolean isNookSDK = true;

	public static final String OPTION_SETTING_FAKE_ID = "FAKE_ID";

	private static String userID;

	private static String lattitude;
	private static String longtitude;

	private static Set<String> keys;
	private static Iterator<String> registrationIterator;

	public static String getUserID() {
		return userID;
	}

	/**
	 * Initialises LocationUtil on every call and returns the latitude as decimal text, or null
	 * when no location is known.
	 */
	private static String getLatitude(Context cx) {

		String lat = null;
		LocationUtil.init(cx);
		Location currentLocation = LocationUtil.getCurrentLocation();
		if (currentLocation == null) {
			Log.d(TAG, "   currentLocation is NULL");
		} else {
			lat = Double.toString(currentLocation.getLatitude());
		}

		return lat;
	}

	/**
	 * Mirrors getLatitude but returns the longitude; the two calls each ask LocationUtil
	 * separately, so they may read different fixes.
	 */
	private static String getLongtitude(Context cx) {

		String lon = null;
		LocationUtil.init(cx);
		Location currentLocation = LocationUtil.getCurrentLocation();
		if (currentLocation == null) {
			Log.d(TAG, "   currentLocation is NULL");
		} else {
			lon = Double.toString(currentLocation.getLongitude());
		}
		return lon;
	}

	/**
	 * Tries Settings.Secure first and falls back to Settings.System only when that yields null.
	 * Exceptions from either lookup are swallowed, so the result is null if both fail.
	 */
	private static String getUserId(Context context) {
		String android_id = null;
		try {
			android_id = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}

		if (android_id == null) {
			try {
				android_id = Settings.System.getString(context.getApplicationContext()
						.getContentResolver(), Settings.System.ANDROID_ID);
			} catch (Exception e) {
			}

		}
		return android_id;
	}
}
