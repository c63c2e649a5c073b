/*
 * File helpers: a filename filter by regular expression, directory deletion handed to AndEngine's
 * FileUtils, and making files readable and executable for all users. On GINGERBREAD and later this
 * goes through File.setReadable and setExecutable; earlier releases run a chmod shell command.
 */
package com.zaldaren.utils;

import android.annotation.TargetApi;
import android.os.Build;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

public class FileUtils {
	
	public static FilenameFilter createRegExpFileFilter(final String regularExpression) {
		return new FilenameFilter() {

			@Override
			public boolean accept(File dir, String filename) {
				// String.matches needs the whole name to match, so ".*\\.png" accepts "a.png" but
				// not "a.png.bak".
				return filename.matches(regularExpression);
			}
		};
	}

	public static void deleteDirectory(File dir) {
		com.zaldaren.org.andengine.util.FileUtils.deleteDirectory(dir);
	}

	private static final int MODE_ALL = 0;
	private static final int MODE_READABLE = 1;
	private static final int MODE_WRITABLE = 2;
	private static final int MODE_EXECUTABLE = 4;
	private static final int MODE_READABL_EXECUTABLE = 0;

	private static void doChmod(File file, int modeOthers) {
		boolean readable1 = file.canRead();
		boolean writable1 = file.canWrite();
		boolean executable1 = file.canRead();

		int mode = MODE_ALL;
		mode = mode | (readable1 ? MODE_READABLE : MODE_ALL);
		mode = mode | (writable1 ? MODE_WRITABLE : MODE_ALL);
		mode = mode | (executable1 ? MODE_EXECUTABLE : MODE_ALL);

		doChmod(file, mode, modeOthers);
	}

	private static void doChmod(File file, int mode, int modeWrite) {
		try {
			String path = file.getAbsolutePath();
			// The numbers are concatenated as decimal digits, owner mode first and then modeWrite
			// twice; mode 7 with modeWrite 5 runs "chmod 755 <path>". exec starts the process
			// without waiting for it to finish.
			Runtime.getRuntime().exec(
					"chmod " + mode + modeWrite + modeWrite + " " + path);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static void enableWorldAccess(File file) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
			setReadableAndExecutable(file, true);
		else if (file != null)
			doChmod(file, MODE_READABLE | MODE_EXECUTABLE);
	}

	public static void enableWorldAccessRecursive(File file, File parent) {
		enableWorldAccess(file);
		// Walks up through getParentFile until the file equals parent, or until null is reached
		// above the root, so a parent outside the chain stops the walk only at the root.
		if (file != null && !file.equals(parent)) {
			enableWorldAccessRecursive(file.getParentFile(), parent);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	private static void setReadableAndExecutable(File file, boolean enable) {
		if (file != null) {
			// Passing ownerOnly false applies the permission to every user, not just the owner.
			file.setReadable(enable, false);
			file.setExecutable(enable, false);
			
		}
	}
}
