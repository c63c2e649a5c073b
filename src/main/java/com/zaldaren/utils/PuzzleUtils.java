/*
 * Static helpers for puzzle packages on disk. They pick icon and image files from a folder's
 * names, resolve files whose names differ only by a "@2x" or "@2" suffix, and delete package
 * trees. They also list package directories, map difficulty levels to array resources and build an
 * MD5 key from puzzle parameters. Name matching compares names with that suffix stripped by
 * fixRetina, but returns the name as found on disk. The save-state path is shared static state: it
 * stays empty until setPathForSaveState runs, which also creates the folder.
 */
package com.zaldaren.utils;

import android.app.Activity;
import android.content.Context;

import com.zaldaren.mpuzzle.RadioDifficultyLevel;
import com.zaldaren.mpuzzle.android.commonlibrary.R;
import com.zaldaren.mpuzzle.android.puzzle.NorsaTia;
import com.zaldaren.mpuzzle.packages.LocalPackages;
import com.zaldaren.mpuzzle.packages.PackageInfo;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;

public final class PuzzleUtils {

	public static final int PUZZLE_PIECES_MAX_ZINDEX = 10000;

	public static final String FILE_NAME = "name";

	public static final String FILE_LOCALIZATION = "settings.json";
	public static final String FILE_PACKAGE_SETTINGS = "package-settings.plist";
	public static final String FILE_PUZZLE_SETTINGS = "content-settings.plist";

	public static final String FILE_IMAGE_PNG = "image.png";
	public static final String FILE_IMAGE = "image.jpg";
	public static final String PATTERN_IMAGE = ".*image.*";

	public static final String FILE_ICON_PNG = "icon.png";	
	public static final String FILE_ICON = "icon.jpg";
	public static final String FILE_ICON_ANDROID = "icon_android.jpg";
	public static final String PATTERN_ICON = ".*icon.*";
	public static final String PATTERN_ICON_ANDROID = "icon_android\\..*";

	private static final String FIX_RETINA = "@2x?";
	private static final String FOLDER_SAVE = "save";
	
	public static final int ROTATION_0 = 0;
	public static final int ROTATION_90 = 90;
	public static final int ROTATION_180 = 180;
	public static final int ROTATION_270 = 270;
	public static final int ROTATION_FULL = 360;
	
	/**
	 * Holds only the four quarter-turn angles; ROTATION_FULL is not among them.
	 */
	public static final int[] ROTATION_ARRAY = new int[]{ROTATION_0,ROTATION_90,ROTATION_180,ROTATION_270};
	
	/**
	 * Empty until setPathForSaveState runs; after that it always ends with the separator.
	 */
	private static String sPathForSaveState = "";

	
	private PuzzleUtils() {
	}
	
	public static void deleteIcon(NorsaTia puzzle) {
		deleteRecursiveFile(UriUtils.createFileFromUri(puzzle.getImage()));
	}
	
	public static void deletePackage(PackageInfo packageInfo) {
        deleteRecursiveFile(UriUtils.createFileFromUri(packageInfo.getPath()));
	}

	/**
	 * Children go first because File.delete removes a directory only when it is empty; a failed
	 * delete is ignored.
	 */
	public static void deleteRecursiveFile(File fileOrDirectory) {
		if (fileOrDirectory.isDirectory()) for (File child : fileOrDirectory.listFiles()) {
			deleteRecursiveFile(child);
		}
		fileOrDirectory.delete();
	}

	public static String findIcon(String[] puzzleFileNames) {
		String result = null;
		String[] fixedPackageFileNames = new String[puzzleFileNames.length];
		for (int index = 0; index < puzzleFileNames.length; ++index) {
			final String puzzleFileName = puzzleFileNames[index];
			final String fixedPackageFileName = fixRetina(puzzleFileName);
			fixedPackageFileNames[index] = fixedPackageFileName;
			if (fixedPackageFileName.equals(FILE_ICON_ANDROID)) {
				result = puzzleFileNames[index];
			} else if (fixedPackageFileName.equals(FILE_ICON)
					&& result == null) {
				result = puzzleFileNames[index];
			} else if (fixedPackageFileName.equals(FILE_ICON_PNG)
					&& result == null) {
				result = puzzleFileNames[index];
			}
		}

		if (result == null) {
			for (int index = 0; index < puzzleFileNames.length; ++index) {
				if (fixedPackageFileNames[index].matches(PATTERN_ICON_ANDROID)) {
					return puzzleFileNames[index];
				}
			}
			for (int index = 0; index < puzzleFileNames.length; ++index) {
				if (fixedPackageFileNames[index].matches(PATTERN_ICON)) {
					return puzzleFileNames[index];
				}
			}
			return FILE_ICON;

		}
		return result;
	}

	/**
	 * Returns the first name, in array order, that reduces to image.jpg or image.png, so
	 * ["image.png", "image.jpg"] gives "image.png". Otherwise it returns the first name containing
	 * "image", or else "image.jpg".
	 */
	public static String findImage(String[] puzzleFileNames) {
		String[] fixedPackageFileNames = new String[puzzleFileNames.length];
		for (int index = 0; index < puzzleFileNames.length; ++index) {
			final String puzzleFileName = puzzleFileNames[index];
			final String fixedPackageFileName = fixRetina(puzzleFileName);
			fixedPackageFileNames[index] = fixedPackageFileName;
			if (fixedPackageFileName.equals(FILE_IMAGE)) {
				return puzzleFileNames[index];
			}
			if (fixedPackageFileName.equals(FILE_IMAGE_PNG)) {
				return puzzleFileNames[index];
			}
		}
		// Reached only when the first loop ran to the end, so every fixed name is filled in.
		for (int i = 0; i < puzzleFileNames.length; i++) {
			if (fixedPackageFileNames[i].matches(PATTERN_IMAGE)) {
				return puzzleFileNames[i];
			}
		}
		return PuzzleUtils.FILE_IMAGE;
	}

	/**
	 * Returns 0, which is not a resource id, for any level outside the four cases.
	 */
	public static int findLevelSize(RadioDifficultyLevel level) {
		int sizeId = 0;
		switch (level) {
		case BEGINNER:
			sizeId = R.array.size_beginer;
			break;
		case ADVANCED:
			sizeId = R.array.size_advanced;
			break;
		case PROFESSIONAL:
			sizeId = R.array.size_professional;
			break;
		case MASTER:
			sizeId = R.array.size_master;
			break;
		}
		return sizeId;
	}
	
	public static File findRetinaFile(File folder, final String fileName) {
		File result = new File(folder, fileName);
		if (!result.exists()) {
			String fixedFileName = fixRetina(fileName);
			File[] files = folder.listFiles();
			for (File file : files) {
				String fixedCurrentFileName = fixRetina(file.getName());
				if (fixedCurrentFileName.equals(fixedFileName)) {
					return file;
				}
			}
		}
		return result;
	}
	
	public static String fixRetina(String fileName) {
		return fileName.replaceAll(FIX_RETINA, "");
	}

	/**
	 * Only subdirectories count as packages; plain files in the folder are skipped.
	 * getUserPackages filters the same way.
	 */
	public static File[] getExternalPackages(Context context) {
		return LocalPackages.getExternalPackagesDirectory(context).listFiles(
		        new FileFilter() {
			        @Override
			        public boolean accept(File file) {
				        return file.isDirectory();
			        }
		        });
	}

	/**
	 * Searches the parent folder only when the given file is missing. The result can still be
	 * missing when findIcon falls back to its default name.
	 */
	public static File getFileIcon(File file) {
		if (!file.exists()) {
			File parent = file.getParentFile();
			String[] puzzleFileNames = parent.list();
			String icon = findIcon(puzzleFileNames);
			file = new File(parent, icon);
		}
		return file;
	}

	public static File getFileImage(File file) {
		if (!file.exists()) {
			File parent = file.getParentFile();
			String fileImage = findImage(parent.list());
			file = new File(parent, fileImage);
		}
		return file;
	}

	/**
	 * The parent package's path is the seed, so the same image and slicing in two packages give
	 * different keys.
	 */
	public static String getHashDescription(NorsaTia norsaTia, int slicesH,
	        int slicesV, boolean rotation) {
		return getHashDescription(norsaTia.getParent().getPath().getPath(),
		        norsaTia.getImage().getPath(), slicesH, slicesV, rotation);
	}

	public static String getHashDescription(String randomSeed, String imageUri,
	        int slicesH, int slicesV, boolean rotation) {
		// Fields are joined with "#": seed "/p", image "/p/image.jpg", 4, 3 and true give
		// "/p#/p/image.jpg#4#3#true" before hashing. Changing any field or the order changes the
		// key.
		final String hashDescription = randomSeed
                + "#" + imageUri + "#"
		        + slicesH + "#" + slicesV + "#" + rotation;
		return HashUtils.md5(hashDescription);
	}

	public static String[] getInternalPackages(Context context)
	        throws IOException {
		// Returns the names of the entries directly under the "pk" assets folder, not full paths.
		return context.getAssets().list("pk");
	}

	public static String getNameFromStream(InputStream is) {
		final String name = StreamUtils.readLine(is);
		return name != null ? name : "";
	}

	public static String getPathForSaveState() {
		return sPathForSaveState;
	}

	public static File[] getUserPackages(Activity activity) {
		return LocalPackages.getUserPackagesDirectory(activity).listFiles(
		        new FileFilter() {
			        @Override
			        public boolean accept(File f) {
				        return f.isDirectory();
			        }
		        });
	}
	
	/**
	 * Appends "save/" with exactly one separator: "/data/x" and "/data/x/" both give
	 * "/data/x/save/". The folder is created with its parents if missing, and a failed mkdirs is
	 * not reported.
	 */
	public static void setPathForSaveState(String path) {
		if (path.endsWith(File.separator)) {
			sPathForSaveState = path + FOLDER_SAVE + File.separator;
		} else {
			sPathForSaveState = path + File.separator + FOLDER_SAVE + File.separator;
		}
		
		File dir = new File(sPathForSaveState);
		if (!dir.exists()) {
			dir.mkdirs();
		}
	}
}
