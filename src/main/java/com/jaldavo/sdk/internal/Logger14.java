/*
 * Wraps android.util.Log to write errors and warnings under either a default tag or a given one,
 * gated by a static LogLevel. Messages are sent only when the current level includes the requested
 * one, and a null throwable selects the two-argument Log overload.
 */
package com.jaldavo.sdk.internal;

import android.util.Log;

public class Logger14 {

	public static enum LogLevel {
		NONE,
		ERROR,
		WARNING,
		INFO,
		DEBUG,
		VERBOSE;

		public static LogLevel ALL = VERBOSE;

		public boolean includes(final LogLevel pLogLevel) {
			// Relies on declaration order: a level includes itself and every level declared before
			// it, so VERBOSE (ordinal 5) includes ERROR (1) while NONE includes neither logged
			// level.
			return this.compareTo(pLogLevel) >= 0;
		}
	}

	// ===========================================================
	// Fields
	// ===========================================================

	private static String defaultTag = "AndEngine";

	/**
	 * Starts at VERBOSE, so both error and warning calls reach Log.
	 */
	private static LogLevel logLevel = LogLevel.VERBOSE;

	// ===========================================================
	// Methods
	// ===========================================================

	public static void logError(final String pMessage) {
		logErrorWithTag(defaultTag, pMessage, null);
	}

	public static void logErrorWithThrowable(final String pMessage, final Throwable pThrowable) {
		logErrorWithTag(defaultTag, pMessage, pThrowable);
	}

	public static void logErrorWithTag(final String pTag, final String pMessage, final Throwable pThrowable) {
		if(logLevel.includes(LogLevel.ERROR)) {
			if (pThrowable == null) {
				Log.e(pTag, pMessage);
			} else {
				Log.e(pTag, pMessage, pThrowable);
			}
		}
	}

	public static void logThrowable(final Throwable pThrowable) {
		logErrorWithThrowable(defaultTag, pThrowable);
	}

	public static void logWarning(final String pMessage) {
		logWarningWithTag(defaultTag, pMessage, null);
	}

	public static void logWarningWithTag(final String pTag, final String pMessage, final Throwable pThrowable) {
		if(logLevel.includes(LogLevel.WARNING)) {
			if (pThrowable == null) {
				Log.w(pTag, pMessage);
			} else {
				Log.w(pTag, pMessage, pThrowable);
			}
		}
	}
}
