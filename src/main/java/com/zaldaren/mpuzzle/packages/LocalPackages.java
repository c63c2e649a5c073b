/*
 * Static helpers over two app-private directories: "packages" holds installed packs in directories
 * named like "12_v3", and "user_packages" holds user-made packs named by creation time in
 * milliseconds. A user pack stores each puzzle image as a JPEG whose file name is only digits,
 * plus an "icon.jpg" cropped from the newest image. New puzzle names come from the larger of two
 * values: the highest numeric name on disk plus one, or a counter kept in a preferences file named
 * "user_" plus the pack directory name. Listing methods turn matching directories into PackageInfo
 * objects through PackageFactory, and numeric files into NorsaTia through NorsaTiaFactory.
 */
package com.zaldaren.mpuzzle.packages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import com.zaldaren.logging.Logger;
import com.zaldaren.mpuzzle.android.commonlibrary.R$dimen;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.zaldaren.mpuzzle.android.puzzle.preference.PreferencesController;
import com.zaldaren.utils.FileUtils;
import com.zaldaren.utils.StreamUtils;
import com.zaldaren.utils.UriUtils;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public final class LocalPackages {
	public static final String EXTERNAL_PACKAGES_DIRICTORY = "packages";
	public static final String USER_PACKAGES_DIRICTORY = "user_packages";
	public static final String USER_ID_PREFIX = "user_";
	// packages tree version
	public static final String VERSION_TREE = "1";

	private LocalPackages() {
	}

	/**
	 * Writes the bitmap as a JPEG at quality 100 under a fresh numeric name, then rebuilds the
	 * pack icon from the same bitmap. It returns the new file, or null if any step throws, in
	 * which case the partly written file is deleted. The name counter is saved before the write,
	 * so a failed write still uses up that number.
	 */
	public static File addNewUserPuzzle(Context context, File packageDirectory, Bitmap puzzleImage) {
		FileOutputStream output = null;
		String fileName = generateNewNamePuzzle(context, packageDirectory);
		File file = new File(packageDirectory, fileName);
		try {
			if (!file.exists()) {
				file.createNewFile();
			}
			output = new FileOutputStream(file);
			puzzleImage.compress(Bitmap.CompressFormat.JPEG, 100, output);

			// The icon follows the newest puzzle, which matches updateIconPackage picking the
			// highest-numbered file.
			setIconPackage(context, packageDirectory, puzzleImage);
		} catch (Exception e) {
			Logger.e(e);
			file.delete();
			file = null;
		} finally {
			StreamUtils.close(output);
		}
		return file;
	}

	/**
	 * fileDirectory is the name of a child of the user packages directory, not a full path.
	 */
	public static File addNewUserPuzzle(Context context, String fileDirectory, Bitmap puzzleImage) {
		return addNewUserPuzzle(context, getFileUserPackage(context, fileDirectory), puzzleImage);
	}

	/**
	 * Makes an empty user pack in a new timestamp directory and labels it with the string resource
	 * nameId.
	 */
	private static void createDefaultUserPackage(Context context, int nameId) {
		File directory = newUserPackage(context);
		String packageName = context.getString(nameId);
		PackageFactory.setFileLabel(context, directory, packageName);
	}

	public static void createDefaultUserPackages(Context context, int[] namesId) {
		for (int nameId : namesId) {
			createDefaultUserPackage(context, nameId);
		}
	}

	/**
	 * Example: files "2" and "10" exist and the saved id is 4, so conflictName becomes 11 and
	 * lastid 5; the result is "11" and 11 is saved. The saved counter prevents reuse after
	 * deletions: with no files left and 11 saved, the next name is "12".
	 */
	private static String generateNewNamePuzzle(Context context, File packageDirectory) {
		int conflictName = 0;
		String lastUserPuzzleName = getLastUserPuzzleName(packageDirectory);
		if (lastUserPuzzleName != null) {
			conflictName = Integer.parseInt(lastUserPuzzleName);
		}

		String thisPackagePreferencesFile = USER_ID_PREFIX + packageDirectory.getName();
		PreferencesController preferences = new PreferencesController(context, thisPackagePreferencesFile);
		int lastid = preferences.getLastGeneratedId() + 1;

		// generation new name
		conflictName++;
		lastid = Math.max(lastid, conflictName);
		preferences.saveLastGeneratedId(lastid);

		return String.valueOf(lastid);
	}

	public static String generationPackageName(Context context, String name, String version) {
		String absolutePath = getAbsolutePath(context);
		return generationPackageName(absolutePath, name, version);
	}

	/**
	 * Example: absolutePath "/p", name "12", version "3" gives "/p/12_v3". When name and version
	 * are digits, this matches the directory pattern getListFiles accepts.
	 */
	public static String generationPackageName(String absolutePath, String name, String version) {
		StringBuilder builder = new StringBuilder();
		builder.append(absolutePath).append(File.separator);
		builder.append(name).append("_v").append(version);
		return builder.toString();
	}

	public static String generationPackageTreeName(Context context, String name, String version) {
		String absolutePath = getAbsolutePath(context);
		return generationPackageTreeName(absolutePath, name, version);
	}

	/**
	 * Same as generationPackageName with a ".tree" suffix; such files are not directories, so
	 * getListFiles never returns them.
	 */
	public static String generationPackageTreeName(String absolutePath, String name, String version) {
		StringBuilder builder = new StringBuilder();
		builder.append(absolutePath).append(File.separator);
		builder.append(name).append("_v").append(version).append(".tree");
		return builder.toString();
	}

	public static String getAbsolutePath(Context context) {
		StringBuilder builder = new StringBuilder();
		builder.append(getExternalPackagesDirectory(context).getAbsolutePath()).append(File.separator);
		return builder.toString();
	}

	public static File getExternalPackagesDirectory(Context context) {
		// Context.getDir creates the directory if it does not exist yet.
		return context.getDir(EXTERNAL_PACKAGES_DIRICTORY, Context.MODE_PRIVATE);
	}

	public static File getFileUserPackage(Context context, String dir) {
		File packageDir = getUserPackagesDirectory(context);
		File fileDir = new File(packageDir, dir);
		return fileDir;
	}

	/**
	 * Finds the largest numeric name without parsing it: a longer name wins, and names of equal
	 * length compare as strings, so "10" beats "9". Returns null when no file name is all digits.
	 */
	private static String getLastUserPuzzleName(File packagePath) {
		final File[] files = packagePath.listFiles(FileUtils.createRegExpFileFilter("\\d+"));
		String lastId = null;
		if (files.length > 0) {
			lastId = files[0].getName();
			for (File file : files) {
				String currentId = file.getName();
				if (lastId.length() < currentId.length()
						|| (lastId.length() == currentId.length() && lastId.compareTo(currentId) < 0)) {
					lastId = currentId;
				}
			}
		}

		return lastId;
	}

	/**
	 * Accepts only directories named digits, "_v", digits, such as "12_v3"; tree files, user packs
	 * and anything else are left out.
	 */
	public static File[] getListFiles(Context context) {
		File packagesDirectory = getExternalPackagesDirectory(context);
		return packagesDirectory.listFiles(new FileFilter() {
			@Override
			public boolean accept(File pathname) {
				return pathname.isDirectory() && pathname.getName().matches("([0-9]+)_v([0-9]+)");
			}
		});
	}

	public static String[] getListNames(Context context) {
		File files[] = getListFiles(context);
		String names[] = new String[files.length];

		for (int i = 0; i < files.length; i++) {
			names[i] = files[i].getName();
		}

		return names;
	}

	/**
	 * The order of the array follows listFiles, which does not sort.
	 */
	public static PackageInfo[] getListPackages(Context context) {
		File files[] = getListFiles(context);
		PackageInfo[] info = new PackageInfo[files.length];
		for (int i = 0; i < files.length; i++) {
			info[i] = PackageFactory.createLocalPackageInfo(files[i], context);
		}
		return info;
	}

	/**
	 * Only all-digit names are puzzle images, so "icon.jpg" and other files are skipped. The list
	 * is empty when the info has no path.
	 */
	public static List<NorsaTia> getListPuzzles(PackageInfo mPackageInfo, Context context) {
		List<NorsaTia> list = new ArrayList<NorsaTia>();

		if (mPackageInfo.getPath() != null) {
			File file = UriUtils.createFileFromUri(mPackageInfo.getPath());
			File files[] = file.listFiles();

			for (int i = 0; i < files.length; i++) {
				// check if file is puzzles file
				if (files[i].getName().matches("\\d+")) {
					list.add(NorsaTiaFactory.createStatic(mPackageInfo, context, files[i]));
				}
			}
		}

		return list;
	}

	/**
	 * id is placed into the regular expression as is, so it should contain no regex
	 * metacharacters. The first directory with that id and any version wins, and which one that is
	 * depends on listFiles order; returns null when none match.
	 */
	public static PackageInfo getPackage(Context context, String id) {
		String regexpName = String.format("%s_v[0-9]+", id);
		for (File file : getListFiles(context)) {
			if (file.getName().matches(regexpName)) {
				return PackageFactory.createLocalPackageInfo(file, context);
			}
		}
		return null;
	}

	public static File getUserPackagesDirectory(Context context) {
		return context.getDir(USER_PACKAGES_DIRICTORY, Context.MODE_PRIVATE);
	}

	/**
	 * The name is the current time in milliseconds, and the loop retries while a directory with
	 * that name already exists. Each pass also stores the creation time in the preferences file
	 * "user_" plus that name, the same file generateNewNamePuzzle reads its counter from.
	 */
	public static File newUserPackage(Context context) {
		File file;
		do {
			long created = System.currentTimeMillis();
			String fileName = String.valueOf(created);
			file = new File(getUserPackagesDirectory(context), fileName);
			String thisPackagePreferencesFile = USER_ID_PREFIX + fileName;
			PreferencesController.create(context, thisPackagePreferencesFile).saveCreated(created);
		} while (file.exists());
		file.mkdirs();
		return file;
	}

	/**
	 * Deletes every installed version of the pack: "12" removes both "12_v1" and "12_v3".
	 */
	public static void removeOldPackage(Context context, String name) {
		String regexpName = String.format("%s_v[0-9]+", name);
		for (File file : getListFiles(context)) {
			if (file.getName().matches(regexpName)) {
				FileUtils.deleteDirectory(file);
			}
		}
	}

	/**
	 * Center-crops and scales to the icon size from the dimension resources. Taking the larger
	 * ratio makes the scaled image cover the box on both axes. Example: a 100x50 box and a 400x400
	 * source give factors 0.25 and 0.125, so the scale is 0.25. A 400x200 region at (0,100) is
	 * then cut out and scaled to 100x50.
	 */
	public static void setIconPackage(Context context, File packageFile, Bitmap srcIcon) {
		FileOutputStream output = null;
		File iconFile = new File(packageFile, "icon.jpg");
		float pack_icon_width = context.getResources().getDimension(R$dimen.package_icon_width);
		float pack_icon_height = context.getResources().getDimension(R$dimen.package_icon_height);
		float scaleFactor = Math.max(pack_icon_width / srcIcon.getWidth(), pack_icon_height / srcIcon.getHeight());

		Matrix m = new Matrix();
		m.setScale(scaleFactor, scaleFactor);
		int width = (int) (pack_icon_width / scaleFactor);
		int height = (int) (pack_icon_height / scaleFactor);
		int x = (srcIcon.getWidth() - width) / 2;
		int y = (srcIcon.getHeight() - height) / 2;
		// The crop region is taken from the source first, then the matrix scales it; true turns on
		// bitmap filtering while scaling.
		Bitmap iconScaled = Bitmap.createBitmap(srcIcon, x, y, width, height, m, true);
		try {
			if (!iconFile.exists()) {
				iconFile.createNewFile();
			}
			output = new FileOutputStream(iconFile);
			iconScaled.compress(Bitmap.CompressFormat.JPEG, 100, output);
		} catch (Exception e) {
			Logger.e(e);
			iconFile.delete();
		} finally {
			StreamUtils.close(output);
			// Only the scaled copy is recycled here; srcIcon remains the caller's to manage.
			iconScaled.recycle();
		}
	}

	private static void updateIconPackage(Context context, Uri packageUri) {
		updateIconPackage(context, UriUtils.createFileFromUri(packageUri));
	}

	/**
	 * Only USER packs have their icon rebuilt; other package types are ignored.
	 */
	public static void updateIconPackage(Context context, PackageInfo info) {
		switch (info.getType()) {
			case USER:
				updateIconPackage(context, info.getPath());
				break;
		}

	}

	/**
	 * With no numeric puzzle file left, any existing "icon.jpg" is deleted. Otherwise the icon is
	 * rebuilt from the highest-numbered puzzle, and the decoded bitmap is recycled afterwards.
	 */
	public static void updateIconPackage(Context context, File packageFile) {
		String lastUserPuzzleName = getLastUserPuzzleName(packageFile);
		if (lastUserPuzzleName == null) {
			File iconFile = new File(packageFile, "icon.jpg");
			if (iconFile.exists()) {
				iconFile.delete();
			}
		} else {
			File iconFile = new File(packageFile, lastUserPuzzleName);
			if (iconFile.exists()) {
				Bitmap bitmap = BitmapFactory.decodeFile(iconFile.getAbsolutePath());
				LocalPackages.setIconPackage(context, packageFile, bitmap);
				bitmap.recycle();
			}
		}
	}
}
