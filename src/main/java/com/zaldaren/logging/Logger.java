package com.zaldaren.logging;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Proxy for writing log messages through the OS provided logger.
 */
public final class Logger{
	
	private Logger() {}
	
	/**
	 * Indicates that it is needed to hide location information
	 * from log.
	 */
	public static final boolean HIDE_LOCATION = true;
	
	/**
	 * Master switch: while false, isLogging is false for every level and each print returns before
	 * formatting. The per-level flags below count only when it is true.
	 */
	public static final boolean IS_USE_LOG = false;
	public static final boolean IS_USE_DEBUG = true;
	public static final boolean IS_USE_ERROR = true;
	public static final boolean IS_USE_INFO = true;
	public static final boolean IS_USE_VERBOSE = true;
	public static final boolean IS_USE_SYSTEMOUT = true;
	public static final boolean IS_USE_WARN = false;
	
	/**
	 * Indicates that log is reported as 'Verbose', viewed as 'V' in log area.
	 */
	static final int VERBOSE = 1;
	/**
	 * Indicates that log is reported as 'Debug', viewed as 'D' in log area.
	 */
	static final int DEBUG = 2;
	/**
	 * Indicates that log is reported as 'Information', viewed as 'I' in log area.
	 */
	static final int INFO = 3;
	/**
	 * Indicates that log is reported as 'Warning', viewed as 'W' in log area.
	 */
	static final int WARN = 4;
	/**
	 * Indicates that log is reported as 'Error' (e.g. internal exception elements), viewed as 'E' in log area.
	 */	
	static final int ERROR = 5;
	/**
	 * Indicates that log is printed to the standard output.
	 */	
	static final int SYSTEMOUT = 6;
	
	/**
	 * Every message goes out under this one tag.
	 */
	public static final String TAG = "MagicPuzzle";
	
	/**
	 * Location message format without exception info.
	 */
	private static final String LOCATION_MESSAGE = "%s%s";
	
	/**
	 * Log message format for exception without location info. 
	 */
	private static final String MESSAGE_THROWABLE = "%s\n%s";
	
	/**
	 * Full location message format. 
	 */
	private static final String LOCATION_MESSAGE_THROWABLE = LOCATION_MESSAGE  + "\n%s";
	
	/**
	 * Writes {@link #DEBUG} log message.
	 * 
	 * @param message message to log.
	 * @param throwable exception to print.
	 * @param args message format arguments.
	 */
	public static void d(String message, Throwable throwable, Object...args) {
		print(DEBUG, TAG, throwable, message, args);
	}
	
	/**
	 * Writes {@link #DEBUG} log message.
	 * 
	 * @param message message to log.
	 * @param args message format arguments.
	 */
	public static void d(String message, Object...args) {
		print(DEBUG, TAG, message, args);
	}
	
	/**
	 * Writes {@link #DEBUG} log throwable.
	 * 
	 * @param throwable exception to log.
	 */
	public static void d(Throwable throwable) {
		print(DEBUG, TAG, throwable);
	}

	/**
	 * Writes {@link #ERROR} log message.
	 * 
	 * @param message message to log.
	 * @param throwable exception to print.
	 * @param args message format arguments.
	 */
	public static void e(String message, Throwable throwable, Object...args) {
		print(ERROR, TAG, throwable, message, args);
	}
	
	/**
	 * Writes {@link #ERROR} log message.
	 * 
	 * @param message message to log.
	 * @param args message format arguments.
	 */
	public static void e(String message, Object...args) {
		print(ERROR, TAG, message, args);
	}
	
	/**
	 * Writes {@link #ERROR} log throwable.
	 * 
	 * @param throwable exception to log.
	 */
	public static void e(Throwable throwable) {
		print(ERROR, TAG, throwable);
	}
	
	/**
	 * Same lookup as in FileLogger: anonymous classes fall back to their enclosing class.
	 */
	private static String getClassName(Class<?> cls) {
		String text = "";
		if(cls != null) {
			text = !isEmpty(cls.getSimpleName()) ? cls.getSimpleName() : getClassName(cls.getEnclosingClass());
		}
		return text;
	}
	
	/**
	 * Always null, so messages logged without a throwable carry no location prefix.
	 */
	private static String getLocation() {
		String location = null;
		return location;
	}
	
	/**
	 * With a throwable, the location comes from that throwable's own trace.
	 */
	private static String getLocation(Throwable throwable) {
		return  throwable == null ? getLocation() : getLocationByTrace(throwable.getStackTrace(), HIDE_LOCATION);
	}
	
	/**
	 * With isHideLocation true, the first frame is returned. Otherwise frames are skipped through
	 * the first Logger frame, and the next non-Logger frame is returned. A frame whose class
	 * cannot be loaded is skipped. The result looks like "[Foo:bar:42]: ".
	 */
	private static String getLocationByTrace(StackTraceElement[] traces, boolean isHideLocation) {
		if(traces == null) {
			return "[]: ";
		}
		
		String className = Logger.class.getName();
		
		boolean isLocated = isHideLocation;
		for(int i = 0; i < traces.length; i++) {
			StackTraceElement stackTrace = traces[i];
			try {
				if(!isLocated) {
					isLocated = stackTrace.getClassName().startsWith(className);
				} else {
					if(isHideLocation || !stackTrace.getClassName().startsWith(className)) {
						return "[" + getClassName(Class.forName(stackTrace.getClassName())) + ":" +  stackTrace.getMethodName() + ":" + stackTrace.getLineNumber() + "]: ";
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		
		return "[]: ";
	}
	
	private static String getStackTrace(Throwable exception) {
		String text;
        if(exception == null) {
			text = "";
		} else {
			StringWriter writer = new StringWriter();
			if(exception != null) {
				exception.printStackTrace(new PrintWriter(writer));
			}
			text = writer.toString();
		}
		
		return text;
	}
	
	/**
	 * Writes {@link #INFO} log message.
	 * 
	 * @param message message to log.
	 * @param throwable exception to print.
	 * @param args message format arguments.
	 */
	public static void i(String message, Throwable throwable, Object...args) {
		print(INFO, TAG, throwable, message, args);
	}
	
	/**
	 * Writes {@link #INFO} log message.
	 * 
	 * @param message message to log.
	 * @param args message format arguments.
	 */
	public static void i(String message, Object...args) {
		print(INFO, TAG, message, args);
	}
	
	/**
	 * Writes {@link #INFO} log throwable.
	 * 
	 * @param throwable exception to log.
	 */
	public static void i(Throwable throwable) {
		print(INFO, TAG, throwable);
	}
	
	private static boolean isEmpty(String text) {
		return (text == null || text.length() <= 0);
	}
	
	/**
	 * Logging is switched off as a whole by {@link #IS_USE_LOG}; the per-level
	 * flags apply only when it is on.
	 */
	private static boolean isLogging(int logLevel) {
		boolean isLogging = false;
		
		if(IS_USE_LOG) {
			switch(logLevel) {
				case Logger.ERROR: {
					if(IS_USE_ERROR) {
						isLogging = true;
					}
				} 
				break;
				case Logger.WARN: { 
					if(IS_USE_WARN) {
						isLogging = true;
					}
				} 
				break;
				case Logger.INFO: { 
					if(IS_USE_INFO) {
						isLogging = true;
					}
				} 
				break;
				case Logger.VERBOSE: {
					if(IS_USE_VERBOSE) {
						isLogging = true;
					}
				} 
				break; 
				// DEBUG and any unrecognized level share IS_USE_DEBUG.
				case Logger.DEBUG:
				default:
					if(IS_USE_DEBUG) {
						isLogging = true;
					}
					break;
				case Logger.SYSTEMOUT:
					if(IS_USE_SYSTEMOUT) {
						isLogging = true;
					}
					break;
			}
		}
		
		return isLogging;
	}
	
	/**
	 * Prints log message to logger with given level.
	 * 
	 * @param logLevel level.
	 * @param message message to print.
	 * @param args message format arguments.
	 */
	private static void print(int logLevel, String TAG, String message, Object...args) {
		print(logLevel, TAG, null, message, args);
	}
	
	/**
	 * Prints log message to logger with given level.
	 * 
	 * @param logLevel level.
	 * @param throwable exception to print.
	 */
	private static void print(int logLevel, String TAG, Throwable throwable) {
		// A null message makes print use throwable.toString() as the text.
		print(logLevel, TAG, throwable, null);
	}
	
	/**
	 * Prints log message to logger with given level.
	 * 
	 * @param logLevel level.
	 * @param message message to print.
	 * @param throwable exception to print.
	 * @param args message format arguments.
	 */
	private static void print(int logLevel, String TAG, Throwable throwable, String message, Object...args) {
		// Checked first, so nothing is formatted while the level is off.
		if(!isLogging(logLevel)) {
			return;
		}
		
		String location = getLocation(throwable);
				
		String logMessage = "";
		
		if(message != null) {
			// The message is the format string. A literal '%' must be written as "%%", and a
			// specifier without a matching argument makes String.format throw.
			logMessage = String.format(message, args);			
		} else if(throwable != null) {
			logMessage = throwable.toString();
		}
		
		// Example with location "[A:b:3]: ", text "x" and throwable t: the result is "[A:b:3]:
		// x\n" plus t.toString(). Without a location, the full stack trace is appended instead.
		// With neither, the text is sent unchanged.
		if(location != null && throwable != null) {
			logMessage = String.format(LOCATION_MESSAGE_THROWABLE, location, logMessage, throwable);
		} else if(location != null) {
			logMessage = String.format(LOCATION_MESSAGE, location, logMessage);
		} else if(throwable != null) {					
			logMessage = String.format(MESSAGE_THROWABLE, logMessage, getStackTrace(throwable));					
		}
		

		LogAndroid.printAndroid(logLevel, TAG, logMessage);
	}
	
	public static void printStackTrace() {
		printStackTrace(DEBUG);
	}
	
	/**
	 * Prints one line per frame after the first Logger frame, covering the caller and everything
	 * beneath it. Frames ahead of that point and Logger's own frames are left out.
	 */
	public static void printStackTrace(int logLevel) {
		if(!isLogging(logLevel)) {
			return;
		}
		
		StackTraceElement[] traces = Thread.currentThread().getStackTrace();
		String className = Logger.class.getName();
		
		boolean isLocated = false;
		for(int i = 0; i < traces.length; i++) {
			StackTraceElement stackTrace = traces[i];
			try {
				if(!stackTrace.getClassName().startsWith(className)) {
					if(isLocated) {
						LogAndroid.printAndroid(logLevel, TAG, stackTrace.toString());
					}
				} else {
					isLocated = true;
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Boxes the value and formats it with "%s", so it prints as Long.toString would.
	 */
	public static void systemout(long value) {
		systemout("%s", Long.valueOf(value));
	}
	
	/**
	 * Writes {@link #SYSTEMOUT} log message.
	 * 
	 * @param message message to log.
	 * @param t exception to print.
	 * @param args message format arguments.
	 */
	public static void systemout(String message, Throwable t, Object...args) {
		print(SYSTEMOUT, TAG, t, message, args);
}
	
	/**
	 * Writes {@link #SYSTEMOUT} log message.
	 * 
	 * @param message message to log.
	 * @param args message format arguments.
	 */
	public static void systemout(String message, Object...args) {
		print(SYSTEMOUT, TAG, message, args);
	}
	
	/**
	 * Writes {@link #SYSTEMOUT} log throwable.
	 * 
	 * @param throwable exception to log.
	 */
	public static void systemout(Throwable throwable) {
		print(SYSTEMOUT, TAG, throwable);
	}
	
	/**
	 * Writes {@link #VERBOSE} log message.
	 * 
	 * @param message message to log.
	 * @param t exception to print.
	 * @param args message format arguments.
	 */
	public static void v(String message, Throwable t, Object...args) {
		print(VERBOSE, TAG, t, message, args);
	}

	/**
	 * Writes {@link #VERBOSE} log message.
	 * 
	 * @param message message to log.
	 * @param args message format arguments.
	 */
	public static void v(String message, Object...args) {
		print(VERBOSE, TAG, message, args);
	}

	/**
	 * Writes {@link #VERBOSE} log throwable.
	 * 
	 * @param throwable exception to log.
	 */
	public static void v(Throwable throwable) {
		print(VERBOSE, TAG, throwable);
	}

	/**
	 * Writes {@link #WARN} log message.
	 * 
	 * @param message message to log.
	 * @param throwable exception to print.
	 * @param args message format arguments.
	 */
	public static void w(String message, Throwable throwable, Object...args) {
		print(WARN, TAG, throwable, message, args);
	}

	/**
	 * Writes {@link #WARN} log message.
	 * 
	 * @param message message to log.
	 * @param args message format arguments.
	 */
	public static void w(String message, Object...args) {
		print(WARN, TAG, message, args);
	}

	/**
	 * Writes {@link #WARN} log throwable.
	 * 
	 * @param throwable exception to log.
	 */
	public static void w(Throwable throwable) {
		print(WARN, TAG, throwable);
	}
}
