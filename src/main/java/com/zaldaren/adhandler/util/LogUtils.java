/*
 * Logs an error-level message tagged with the given class's fully qualified name.
 */
package com.zaldaren.adhandler.util;

import android.util.Log;

public class LogUtils {

	private static final String LOG_PREFIX = "";

	public static void error(Class<?> clazz, String message) {
		Log.e("" + clazz.getName(), message);
	}

}
