/*
 * Looks up drawable and raw resources by entry name in the app's own package, using the
 * application Context from ResUtils. The replace and music methods read the entry name of the
 * given id and put the "cr_" prefix in front of it. When Resources.getIdentifier finds no resource
 * under that name it returns 0, and these methods then hand back the original id.
 */
package com.rentania.utils;

import android.content.Context;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

public class ChristmasResources {

	
	/**
	 * Returns the id for the exact drawable name given, or 0 when the package has no drawable by
	 * that name.
	 */
	public static int getChristmasDrawableResource(String resourceName) {
		int id = 0;
		Context context = ResUtils.getInstance().getAppContext();
		id = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
		return id != 0 ? id : id;
	}

	/**
	 * Возвращает рождественский аналог картинки (ресурс с префиксом "cr_"), если он есть, иначе исходный id.
	 */
	public static int replaceOnChristmasDrawableResource(int resourceId) {
		int id = resourceId;
		Context context = ResUtils.getInstance().getAppContext();
		String entryName = null;
		try {
			// A failure to resolve the name is logged to Crashlytics and Logcat rather than
			// thrown, and the lookup below still runs.
			entryName = context.getResources().getResourceEntryName(resourceId);
		} catch (Exception e){
			Crashlytics.logException(e);
			Log.e("Christmas ", e.toString());
		}
		entryName = "cr_" + entryName;
		id = context.getResources().getIdentifier(entryName, "drawable", context.getPackageName());
		return id != 0 ? id : resourceId;
	}

	/**
	 * Возвращает рождественский аналог трека (ресурс с префиксом "cr_"), если он есть, иначе исходный id.
	 */
	public static int getChristmasMusicResource(int resourceId) {

		Context context = ResUtils.getInstance().getAppContext();
		String entryName = null;
		try {
			entryName = context.getResources().getResourceEntryName(resourceId);
		} catch (Exception e){
			Crashlytics.logException(e);
			Log.e("Christmas ", e.toString());
		}
		entryName = "cr_" + entryName;
		final int christmasId = context.getResources().getIdentifier(entryName, "raw", context.getPackageName());

		return christmasId != 0 ? christmasId : resourceId;
	}
}
