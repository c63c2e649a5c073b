/*
 * Sends a formatted message to the logcat call for its numeric Logger level, or to standard output
 * for SYSTEMOUT. Nothing is sent while Logger.IS_USE_SYSTEMOUT is false.
 */
package com.rentania.logging;

import android.util.Log;

final class LogAndroid {
	
	private LogAndroid() {
		
	}
	
	protected static void printAndroid(int level, String tag, String msg) {
		if (Logger.IS_USE_SYSTEMOUT) {
			printLog (level, tag, msg);
		}
	}
	
	private static void printLog(int level, String tag, String msg) {
		switch (level) {
		case Logger.VERBOSE:
			Log.v(tag, msg);
			break;
		case Logger.DEBUG:
			Log.d(tag, msg);
			break;
		case Logger.INFO:
			Log.i(tag, msg);
			break;
		case Logger.WARN:
			Log.w(tag, msg);
			break;
		case Logger.ERROR:
			Log.e(tag, msg);
			break;
		case Logger.SYSTEMOUT:
			System.out.println(msg);
			break;	
		// Levels outside the six constants are dropped silently.
		default:
			break;
		}
	}
}
