/*
 * Provides static level methods that all funnel into print. print checks isLogging, optionally
 * finds the caller's location, formats the message, attaches any throwable and hands the text to
 * LogAndroid. isLogging returns false for every level, so print and printStackTrace currently
 * return before producing output. LogAndroid additionally requires IS_USE_SYSTEMOUT.
 */
package com.rentania.logging;

import com.rentania.utils.FabricUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Логирование.<br>
 * Использование:
 * <ul>
 * <li>Используя типизированные методы v, d, i, w, e, systemout</li>
 * <li>Можно указать throwable как самостоятельный параметр, вместо сообщения, если такая форма передачи удобнее</li>
 * </ul>
 */
public final class Logger {
	public static final String		TAG							= "MagicPuzzle";

	/**
	 * Level codes 1 to 6; LogAndroid switches on these exact values to pick the output call.
	 */
	static final int VERBOSE = 1;
	static final int DEBUG = 2;
	static final int INFO = 3;
	static final int WARN = 4;
	static final int ERROR = 5;
	static final int SYSTEMOUT = 6;

	public static final boolean		IS_USE_VERBOSE				= true;
	public static final boolean		IS_USE_DEBUG				= true;
	public static final boolean		IS_USE_INFO					= true;
	public static final boolean		IS_USE_WARN					= false;
	public static final boolean		IS_USE_ERROR				= true;
	public static final boolean		IS_USE_LOG					= false;
	/**
	 * Read by LogAndroid: when false, nothing reaches logcat or standard output even after print's
	 * checks pass.
	 */
	public static final boolean		IS_USE_SYSTEMOUT			= true;
	
	/**
	 * Скрыть ли информация о файле, классе, методе, номере строки, откуда был вызван запрос на логгирование.
	 */
	public static final boolean		HIDE_LOCATION				= true;

	/**
	 * Templates combine location prefix, message text and throwable in the order shown by their
	 * placeholders.
	 */
	private static final String		MESSAGE_THROWABLE		= "%s\n%s";
	private static final String		LOCATION_MESSAGE		= "%s%s";
	private static final String		LOCATION_MESSAGE_THROWABLE	= "%s%s\n%s";

	private Logger() {

	}

	public static void v(String msg, Object... args) {
		print(VERBOSE, TAG, msg, args);
	}

	public static void d(String msg, Object... args) {
		print(DEBUG, TAG, msg, args);
	}

	public static void i(String msg, Object... args) {
		print(INFO, TAG, msg, args);
	}

	public static void w(String msg, Object... args) {
		print(WARN, TAG, msg, args);
	}

	public static void e(String msg, Object... args) {
		print(ERROR, TAG, msg, args);
	}

	public static void systemout(String msg, Object... args) {
		print(SYSTEMOUT, TAG, msg, args);
	}

	/**
	 * The message is still formatted with args; the throwable is appended after it.
	 */
	public static void v(String msg, Throwable throwable, Object... args) {
		print(VERBOSE, TAG, throwable, msg, args);
	}

	public static void d(String msg, Throwable throwable, Object... args) {
		print(DEBUG, TAG, throwable, msg, args);
	}

	public static void i(String msg, Throwable throwable, Object... args) {
		print(INFO, TAG, throwable, msg, args);
	}

	public static void w(String msg, Throwable throwable, Object... args) {
		print(WARN, TAG, throwable, msg, args);
	}

	public static void e(String msg, Throwable throwable, Object... args) {
		print(ERROR, TAG, throwable, msg, args);
	}

	public static void systemout(String msg, Throwable throwable, Object... args) {
		print(SYSTEMOUT, TAG, throwable, msg, args);
	}

	/**
	 * These forms pass a null message, so the text becomes throwable.toString().
	 */
	public static void v(Throwable throwable) {
		print(VERBOSE, TAG, throwable);
	}

	public static void d(Throwable throwable) {
		print(DEBUG, TAG, throwable);
	}

	public static void i(Throwable throwable) {
		print(INFO, TAG, throwable);
	}

	public static void w(Throwable throwable) {
		print(WARN, TAG, throwable);
	}

	public static void e(Throwable throwable) {
		print(ERROR, TAG, throwable);
	}

	public static void systemout(Throwable throwable) {
		print(Logger.SYSTEMOUT, TAG, throwable);
	}
	
	/**
	 * Prints the number as text at SYSTEMOUT level.
	 */
	public static void systemout(long nanos) {
		systemout("%s", nanos);
	}
	
	private static String getStackTrace(Throwable throwable) {
		if (throwable == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		throwable.printStackTrace(printWriter);
		return writer.toString();
	}

	private static void print(int level, String tag, Throwable throwable) {
		print(level, tag, throwable, null);
	}

	private static void print(int level, String tag, String msg, Object... args) {
		print(level, tag, null, msg, args);
	}

	/**
	 * Steps run in order: level gate, location, base text, then combining. With a throwable,
	 * getLocation always returns a bracketed string, so output is "location message", a newline,
	 * then throwable.toString(). Without one, the location is null while HIDE_LOCATION is true, so
	 * the text passes through unchanged.
	 */
	private static void print(int level, String tag, Throwable throwable, String msg, Object... args) {
		if (!isLogging(level)) {
			return;
		}
		String location = getLocation(throwable);
		String ret = "";
		if (msg != null) {
			// msg is used as a format pattern, so a bare % in it makes String.format throw.
			ret = String.format(msg, args);
		} else if (throwable != null) {
			ret = throwable.toString();
		}

		if (location != null && throwable != null) {
			ret = String.format(LOCATION_MESSAGE_THROWABLE, location, ret, throwable);
		} else if (location != null) {
			ret = String.format(LOCATION_MESSAGE, location, ret);
		} else if (throwable != null) {
			ret = String.format(MESSAGE_THROWABLE, ret, getStackTrace(throwable));
		}
		LogAndroid.printAndroid(level, tag, ret);
	}

	// ========================================Location========================================
	private static String getLocation(Throwable throwable) {
		if (throwable == null) {
			return getLocation();
		}
		return getLocationByTrace(throwable.getStackTrace(), true);
	}

	/**
	 * With first false on the current thread's trace, frames before Logger, such as
	 * Thread.getStackTrace, are skipped. Logger's own frames are also skipped by the prefix test,
	 * which includes nested Logger classes. For example, ... Logger.print, Logger.d, Game.onTap
	 * yields "[Game:onTap:N]: ". If nothing matches, "[]: " is returned.
	 */
	private static String getLocationByTrace(StackTraceElement traces[], boolean first) {
		if (traces == null) {
			return "[]: ";
		}
		String ret = "[]: ";
		String loggerName = Logger.class.getName();
		boolean needed = first;
		for (StackTraceElement trace : traces) {
			try {
				if (needed) {
					if (!first && !trace.getClassName().startsWith(loggerName) || first) {
						ret = "[" + getClassName(Class.forName(trace.getClassName())) + ":" + trace.getMethodName() + ":"
								+ trace.getLineNumber() + "]: ";
						break;
					}
				} else if (trace.getClassName().startsWith(loggerName)) {
					needed = true;
					continue;
				}
			} catch (Exception e) {
				FabricUtils.logException(e);
				e.printStackTrace();
			}
		}
		return ret;
	}

	/**
	 * Anonymous classes have an empty simple name, so the name is taken from the enclosing class.
	 */
	private static String getClassName(Class<?> cl) {
		if (cl == null) {
			return "";
		}
		return isEmpty(cl.getSimpleName()) ? getClassName(cl.getEnclosingClass()) : cl.getSimpleName();
	}

	private static boolean isEmpty(String str) {
		if (str == null || str.length() <= 0) {
			return true;
		}
		return false;
	}

	public static void printStackTrace() {
		printStackTrace(DEBUG);
	}

	/**
	 * Prints each frame below Logger's frames, one line per frame. Frames above the first Logger
	 * frame and Logger's own frames are left out.
	 */
	public static void printStackTrace(int level) {
		if (!isLogging(level)) {
			return;
		}
		StackTraceElement s[] = Thread.currentThread().getStackTrace();

		String name = Logger.class.getName();
		boolean was = false;
		for (int i = 0; i < s.length; i++) {
			StackTraceElement cur = s[i];
			try {
				if (!cur.getClassName().startsWith(name)) {
					if (was) {
						LogAndroid.printAndroid(level, TAG, cur.toString());
					}
				} else {
					was = true;
				}
			} catch (Exception e) {
				FabricUtils.logException(e);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns false for every level, so all print and printStackTrace calls stop here.
	 */
	private static boolean isLogging(int level) {
		return false;
	}
	
	/**
	 * HIDE_LOCATION is true, so messages without a throwable carry no location prefix.
	 */
	private static String getLocation() {
		if (HIDE_LOCATION) {
			return null;
		} else {
			return getLocationByTrace(Thread.currentThread().getStackTrace(), false);
		}
	}
	
}
