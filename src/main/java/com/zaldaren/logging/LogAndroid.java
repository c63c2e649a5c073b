/*
 * Sends already-formatted log text to android.util.Log at the level given by a Logger constant.
 * SYSTEMOUT goes to standard output instead.
 */
package com.zaldaren.logging;

import android.util.Log;

/**
 * Class for adding logger proxy logic for using
 * OS provided logger.
 */
final class LogAndroid {
	
/**
 * The private constructor stops anyone creating an instance, so the class is used only through its
 * static methods.
 */
private LogAndroid() {}
	
	protected static void printAndroid(int logLevel, String TAG, String log) {
		printLog(logLevel, TAG, log);
	}
	
	private static void printLog(int logLevel, String TAG, String log) {
		// A level that matches no case prints nothing.
		switch(logLevel) {
		case Logger.ERROR:
			Log.e(TAG, log);
			break;
		case Logger.INFO:
			Log.i(TAG, log);
			break;
		case Logger.VERBOSE:
			Log.v(TAG, log);
			break;
		case Logger.DEBUG:
			Log.d(TAG, log);
			break;
		case Logger.SYSTEMOUT:
			System.out.println(log);
			break;
		case Logger.WARN:
			Log.w(TAG, log);
			break;
		}
	}

}
