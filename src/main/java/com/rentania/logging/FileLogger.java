/*
 * Appends timestamped lines to a per-day text file under the app's files directory and can pack
 * all logs into a tar archive. Callers get the singleton, directly or through Tagged, which fixes
 * the tag. setActivity must run first: it supplies the files directory, prunes old logs and
 * chooses the target file, and writes made before that are dropped. Formatting happens on the
 * caller's thread. The file append is posted to one background HandlerThread, so lines land in
 * call order without blocking the caller.
 */
package com.rentania.logging;

import android.app.Activity;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;
import com.rentania.utils.FabricUtils;
import com.ice.tar.TarEntry;
import com.ice.tar.TarOutputStream;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class FileLogger {
	
	private static final String LOGGER_THREAD_NAME = "LoggerThread";

	/**
	 * Binds one tag to the singleton taken at construction, so every call on it logs under that
	 * tag.
	 */
	public static class Tagged {

		private String mTag;
		private FileLogger mLogger;

		public Tagged (String tag) {
			mTag = tag;
			mLogger = FileLogger.getInstance();
		}

		public void writeIterator(String msg, Iterator c) {
			mLogger.writeIterator(mTag, msg, c);
		}

		public void write(String format, Object... params) {
			mLogger.write(mTag, format, params);
		}

        public void write(Throwable exception) {
            mLogger.write(mTag, exception);
        }

		public void write(String msg) {
			mLogger.write(mTag, msg);
		}
	}

	private static FileLogger sLogger;

	/**
	 * SimpleDateFormat is not thread-safe, so write formats under a lock on this object.
	 */
	private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy_MMMM_dd_HH:mm:ss.SSS", Locale.ENGLISH);

	/**
	 * Stays null until setActivity runs; append tasks that find it null discard their message.
	 */
	private File mFile;
	/**
	 * Source of getFilesDir(); getLogsDirectory and fileForTar dereference it, so only getLogsTar
	 * checks it for null first.
	 */
	private Activity mActivity;
	/**
	 * Copy buffer of 4096 bytes, allocated on first use and reused by later processStream calls.
	 */
	private byte[] buffer;
	
	/**
	 * Runs every file append on the single logger thread, in the order posted.
	 */
	private Handler mLoggerHandler;

	private FileLogger() {
		
		// The thread must be started before getLooper(), which only returns a looper for a live
		// thread.
		HandlerThread loggingThread = new HandlerThread(LOGGER_THREAD_NAME);
		loggingThread.start();
		mLoggerHandler = new Handler(loggingThread.getLooper());
	}

	/**
	 * Synchronized so that concurrent first calls still create a single instance.
	 */
	public synchronized static FileLogger getInstance() {
		if(sLogger == null) {
			 sLogger = new FileLogger();
		}
		return sLogger;
	}
	
	/**
	 * Only the first call picks the log file; later calls just replace the activity.
	 */
	public static void setActivity(Activity activity) {
		getInstance().setLocalActivity(activity);
	}
	
	/**
	 * The archive sits in a "files/" subfolder, outside the logs directory, so it never packs
	 * itself.
	 */
	private File fileForTar() {
		File dir = new File(mActivity.getFilesDir(), "files/");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		
		return new File(dir, "MagicJigsawPuzzlesLogs.tar");
	}

	/**
	 * Returns null without an activity; otherwise deletes any previous archive and rebuilds it
	 * from every entry in the logs directory plus the last puzzle save.
	 */
	public File getLogsTar() throws IOException {
		if (mActivity == null) {
			return null;
		}
		File tar = fileForTar();
    	if (tar.exists()) {
    		tar.delete();
    	}
    	// createNewFile returns false when the file could not be freshly created, which is
    	// reported as an IOException.
    	if (!tar.createNewFile()) {
    		throw new IOException();
    	}
    	FileOutputStream dest = new FileOutputStream(tar);
        TarOutputStream tarOut = new TarOutputStream(dest);
        File directory = getLogsDirectory();
        File[] filesInDirectory = directory.listFiles();
        ArrayList<File> files = new ArrayList<>(Arrays.asList(filesInDirectory));
		// The last save file is packed next to the logs when PuzzleSaveUtils reports one.
		File lastSave = PuzzleSaveUtils.getLastSaveFile();
		if (lastSave != null) {
			files.add(lastSave);
		}
        //add all puzzle logs to processable list
        for (File file : files) {
    		// The entry header comes from the File itself; directories get a header only, with no
    		// content copied.
    		tarOut.putNextEntry(new TarEntry(file));
    		if(!file.isDirectory()){
    			FileInputStream in = new FileInputStream(file);
    			processStream(in, tarOut);
    			in.close();
    		}
			tarOut.closeEntry();
    	}
        tarOut.close();
    	return tar;   
	}
	
    /**
     * Copies in chunks until read returns 0 or -1, leaving both streams open for the caller.
     */
    protected void processStream(InputStream in, OutputStream out) throws IOException{
    	if (buffer == null) {
    		buffer = new byte[4096];	
    	}
		int read;
		while((read = in.read(buffer)) > 0){
			out.write(buffer, 0, read);
		}
	}
	
	private void setLocalActivity(Activity activity) {
		mActivity = activity;
		if (mFile == null) {
			mFile = createFile();
		}
	}
	
	/**
	 * Names the file by day ("dd_MMMM_yyyy.txt"), so repeat launches on one day append to the same
	 * file. One process keeps the file picked here even after midnight.
	 */
	private File createFile() {
		//delete all old logs 
		File directory = getLogsDirectory();
		File[] filesInDirectory = directory.listFiles();
		// Sorting is by last-modified time, oldest first, and all but the newest 14 are deleted,
		// e.g. 20 files delete the oldest 6. The new file is added after pruning, so 15 can remain.
		Arrays.sort(filesInDirectory, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
		
        List<File> files = new ArrayList<>(Arrays.asList(filesInDirectory));
        if(files.size() > 14) {
        	for(File file : files.subList(0, files.size() - 14)) {
        		file.delete();
        	}
        }
		//create one if needed
		SimpleDateFormat format = new SimpleDateFormat("dd_MMMM_yyyy", Locale.ENGLISH);
		String date = format.format(new Date());
		return new File(getLogsDirectory(), date + ".txt");
	}
	
	private File getLogsDirectory() {
		File dir = new File(mActivity.getFilesDir(), "MagicPuzzlesLogs");
		if(!dir.exists()) {
			dir.mkdir();
		}
		return dir;
	}
	
	/**
	 * Joins items with spaces inside braces, e.g. msg "ids" with 1 and 2 gives "ids { 1 2 } ".
	 */
	public void writeIterator(String tag, String msg, Iterator c) {
		StringBuilder sb = new StringBuilder();
		sb.append(msg).append(" ").append("{ ");
		while (c.hasNext()) {
			sb.append(c.next()).append(" ");
		}
		sb.append("} ");
		write(tag, sb.toString());
	}

	public void write(String tag, String format, Object... params) {
		if (!needLogging()) {
			return;
		}
		// format is a String.format pattern, so a mismatched specifier throws here on the caller's
		// thread.
		write(tag, String.format(format, params));
	}

	public void write(String tag, Throwable exception) {
		if (!needLogging()) {
			return;
		}
		// Produces the throwing location, the exception's toString, then its full stack trace on
		// following lines.
		write(tag, String.format("%s %s \n %s", getLocation(exception), exception.toString(), getStackTrace(exception)));
	}

	public void write(String tag, String msg) {
		if (!needLogging()) {
			return;
		}

		// The timestamp is taken on the calling thread, so it records call time, not the later
		// write time.
		String dateString;
		synchronized (mDateFormat) {
			dateString = mDateFormat.format(new Date());
		}
		// Line layout is "timestamp  tag  message \n", with two spaces between fields.
		String str = String.format("%s  %s  %s \n", dateString, tag, msg);
		writeToFile(str);
		if(GlobalConstants.DEBUG) {
			Log.d(tag, msg);
		}
	}

	private void writeToFile(String msg) {
		
		// Each message reopens the file in append mode and closes it, so no handle outlives a
		// write.
		mLoggerHandler.post(() -> {
			if(mFile == null) {
				return;
			}
			try (BufferedWriter bw = new BufferedWriter(new FileWriter(mFile, true))) {
				bw.write(msg);
				bw.flush();
			} catch(IOException e) {
				// On failure the message is lost; the error is only reported and printed.
				FabricUtils.logException(e);
				e.printStackTrace();
			}
		});
	}

	private static String getLocation(Throwable throwable) {
		// With a null throwable the current thread's stack is used instead.
		return getLocationByTrace(throwable == null ? Thread.currentThread().getStackTrace() : throwable.getStackTrace(), true);
	}

	/**
	 * With first true this returns the top frame, e.g. "[Game:onTap:42]: ". With first false it
	 * skips frames until one whose class name starts with Logger's, then returns the first later
	 * frame outside it. A frame whose class cannot be loaded is reported and the next frame is
	 * tried.
	 */
	private static String getLocationByTrace(StackTraceElement traces[], boolean first) {
		if (traces == null) {
			return "[]: ";
		}
		String loggerName = Logger.class.getName();
		boolean needed = first;
		for (StackTraceElement trace : traces) {
			try {
				if (needed) {
					if (!first && !trace.getClassName().startsWith(loggerName) || first) {
						return "[" + getClassName(Class.forName(trace.getClassName())) + ":" + trace.getMethodName() + ":"
								+ trace.getLineNumber() + "]: ";
					}
				} else if (trace.getClassName().startsWith(loggerName)) {
					needed = true;
				}
			} catch (Exception e) {
				FabricUtils.logException(e);
				e.printStackTrace();
			}
		}
		return "[]: ";
	}

	/**
	 * Anonymous classes have an empty simple name, so the lookup climbs to the enclosing class.
	 */
	private static String getClassName(Class<?> cl) {
		if (cl == null) {
			return "";
		}
		return isEmpty(cl.getSimpleName()) ? getClassName(cl.getEnclosingClass()) : cl.getSimpleName();
	}

	private static boolean isEmpty(String str) {
		return str == null || str.length() <= 0;
	}

	private static String getStackTrace(Throwable throwable) {
		if (throwable == null) {
			return "";
		}
		StringWriter writer = new StringWriter();
		throwable.printStackTrace(new PrintWriter(writer));
		return writer.toString();
	}

	/**
	 * Returns true, so every write call proceeds to the file.
	 */
	public static boolean needLogging() {
		return true;
	}
}
