package com.zaldaren.logging;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

/**
 * This class gives you opportunity to write info about current 
 * application activity into file.
 *
 */
public class FileLogger {
	
	public static final boolean IS_USE_LOG = false;
	
	/**
	 * Created on the first getInstance() call. That method is synchronized, so concurrent first
	 * calls share one instance.
	 */
	private static FileLogger sLogger;

	private SimpleDateFormat mDateFormat;
	private File mFile;
	
	private FileLogger() {
		// One name per second: files created within the same second get the same name.
		mDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
	}
	
	/**
	 * Returns null when the directory is missing and cannot be made. The directory may be created
	 * here, but the log file itself is not.
	 */
	private File createFile() {
		File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() 
				+ File.separator + "magic_jigsaw_puzzles_log");
		if(!dir.isDirectory()) {
			dir.mkdir();
		}
		
		File file = null;
		if(dir.isDirectory()) {
			String text = mDateFormat.format(new Date());
			file = new File(dir, text + ".txt");
		}
		
		return file;
	}
	
	/**
	 * Anonymous classes have an empty simple name, so this climbs to the enclosing class. It
	 * returns "" when there is none.
	 */
	private static String getClassName(Class<?> cls) {
		String text = "";
		if(cls != null) {
			text = !isEmpty(cls.getSimpleName()) ? cls.getSimpleName() : getClassName(cls.getEnclosingClass());
		}
		return text;
	}
	
	/**
	 * Gets logger kernel.
	 * 
	 * @return logger kernel.
	 */
	public static synchronized FileLogger getInstance() {
		if(sLogger == null) {
			sLogger = new FileLogger();
		}
		return sLogger;
	}

	private static String getLocation(Throwable throwable) {
		StackTraceElement[] traces = null;
		if(throwable == null) {
			// Uses the current thread's stack when no throwable is given.
			traces = Thread.currentThread().getStackTrace();
		} else {
			traces = throwable.getStackTrace();
		}
		return getLocationByTrace(traces, Logger.HIDE_LOCATION);
	}
	
	/**
	 * With isHideLocation true, the first frame is returned. Otherwise frames are skipped up to
	 * the first Logger frame, and the first later non-Logger frame (the caller) is returned.
	 * Frames whose class fails to load are skipped.
	 */
	private static String getLocationByTrace(StackTraceElement[] traces, boolean isHideLocation) {
		if(traces == null) {
			return "[]: ";
		}
		
		String className = Logger.class.getName();
		
		boolean isLocated = isHideLocation;
		for(StackTraceElement stackTrace : traces) {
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
	
	private static boolean isEmpty(String text) {
		return (text == null || text.length() <= 0);
	}
	
	/**
	 * Synchronized so concurrent writes do not interleave. Each call opens the file in append mode
	 * and closes it again.
	 */
	private synchronized void writeToFile(String text) {
		try 
		{		    
			Writer out = new BufferedWriter(new FileWriter(mFile, true));
		    out.write(text);
		    out.flush();
		    out.close();
		}
		catch (IOException e) 
		{
		    e.printStackTrace();
		}  
	}
	
	/**
	 * Writes a message; does nothing while file logging is disabled.
	 * 
	 * @param TAG log tag.
	 * @param message message to write.
	 */
	public void write(String TAG, String message) {
	}
	
	/**
	 * Writes a formatted message; does nothing while file logging is disabled.
	 * 
	 * @param TAG log tag.
	 * @param format message format.
	 * @param args message format arguments.
	 */
	public void write(String TAG, String format, Object...args) {
	}
	
	/**
	 * Writes an exception; does nothing while file logging is disabled.
	 * 
	 * @param TAG log tag.
	 * @param e exception to write.
	 */
	public void write(String TAG, Throwable e) {
	}
	
	/**
	 * Writes the objects of an iterator; does nothing while file logging is disabled.
	 * 
	 * @param TAG log tag.
	 * @param message message to write.
	 * @param it iterator which may has any object to write.
	 */
	public void writeIterator(String TAG, String message, Iterator it) {
	}
	
	/**
	 * Pairs a fixed tag with the shared instance. Each method forwards to the matching write.
	 */
	public static class Tagged{
		private FileLogger mLogger;
		private String mTag;
		
		public Tagged(String tag) {
			mTag = tag;
			mLogger = FileLogger.getInstance();
		}
		
		/**
		 * Writes a message with this tag.
		 * 
		 * @param message message to write.
		 */
		public void write(String message) {
			mLogger.write(mTag, message);
		}
		
		/**
		 * Writes a formatted message with this tag.
		 * 
		 * @param format message format.
		 * @param args message format arguments.
		 */
		public void write(String format, Object... args) {
			mLogger.write(mTag, format, args);
		}
		
		/**
		 * Writes an exception with this tag.
		 * 
		 * @param e exception to write.
		 */
		public void write(Throwable e) {
			mLogger.write(mTag, e);
		}
		
		/**
		 * Writes the objects of an iterator with this tag.
		 * 
		 * @param message message to write.
		 * @param it iterator which may has any object to write.
		 */
		public void writeIterator(String message, Iterator it) {
			mLogger.writeIterator(mTag, message, it);
		}
	}
}
