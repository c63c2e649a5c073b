/*
 * Builds package descriptions for puzzle packages from four sources: bundled assets under pk/,
 * downloaded package folders, user-made folders and the local community folder. Each builder
 * creates the package object, gives it an id (for asset and downloaded packages, an id and a
 * version parsed from the folder name), and copies stored state from a PreferencesController built
 * from that id or from the package itself. Puzzles are found by scanning the package folder for
 * entries whose names are all digits. Names and descriptions come from a PSettings file when there
 * is one, and otherwise from a "name" file or from stored preferences. The package id must be set
 * before the preferences lookup. A nested helper gives localized names for the built-in user
 * package kinds.
 */
package com.rentania.mpuzzle.packages;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import com.rentania.logging.Logger;
import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.NorsaTiaFactory;
import com.rentania.mpuzzle.android.puzzle.preference.PreferencesController;
import com.rentania.mpuzzle.database.DBPackageInfo;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.FabricUtils;
import com.rentania.utils.PuzzleUtils;
import com.rentania.utils.ResUtils;
import com.rentania.utils.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PackageFactory {

	/**
	 * Asset folder that holds the bundled packages; createInternalPackageInfo puts it in front of
	 * the folder name.
	 */
	public static final String INTERNAL_PACKAGES_PATH = "pk/";
	public static final String TEMPLATE_PACKAGE_NAME = "%s_v%s";
	/**
	 * With String.format, ("dir", "12", "3") gives "dir/12_v3" on Android, where File.separator is
	 * "/".
	 */
	public static final String TEMPLATE_PACKAGE_PATH = "%s" + File.separator + TEMPLATE_PACKAGE_NAME;
	/**
	 * Group 1 is the numeric id and group 2 the numeric version, so "12_v3" gives id "12" and
	 * version "3".
	 */
	public static final String EXPRESSION_PACKAGE_NAME = "([0-9]+)_v([0-9]+)";

	/**
	 * Sets the package id and version from a folder name; a null name leaves both fields at their
	 * defaults.
	 */
	private static void fillInfoFromName(PackageInfo info, String path) {
		if(path == null)
			return;

		// without a match the whole name is used as the id
		String id = path;
		// Names that do not match fall back to version "0": "my_pack" gives id "my_pack" and
		// version "0".
		String version = "";

		final Pattern pattern = Pattern.compile(EXPRESSION_PACKAGE_NAME, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
		final Matcher matcher = pattern.matcher(path);
		// matches() requires the whole name to fit, so "12_v3_old" does not match and is used
		// whole as the id.
		if (matcher.matches()) {
			id = matcher.group(1);
			version = matcher.group(2);
		}

		if (version.trim().length() < 1) {
			version = "0";
		}

		info.setPackageId(id);
		info.setVersion(version);
	}

	/**
	 * For path "12_v3", the asset folder is "pk/12_v3" and the package gets id "12" and version
	 * "3"; the puzzle list is always built.
	 */
	public static InternalPackageInfo createInternalPackageInfo(String path) throws IOException {
		String internalPath = INTERNAL_PACKAGES_PATH + path;
		return createAssetsPackageInfo(internalPath, path, true);
	}

	/**
	 * Path is the asset folder, used for settings, the name file, the icon and the puzzle scan;
	 * idPackage is the bare folder name that the id and version are parsed from.
	 */
	private static InternalPackageInfo createAssetsPackageInfo(String path, String idPackage, boolean createListPuzzle) throws IOException {
		PSettings settings = PSettings.createFromAssets(path);
		LocalizedName localizedName = settings != null ? settings.getLocalizedPackageName() : null;

		// if the name is missing - we take it from the name file
		if (localizedName == null) {
			// When no settings are found, or they give no package name, the name is read from the
			// asset "<path>/name".
			String name = getInternalName(path);
			localizedName = new LocalizedName(name);
		}

		Uri uriPath = Uri.parse(path);
		// The icon is resolved as "icon.jpg" inside the package path by the PackageInfo
		// constructor that takes a file name.
		InternalPackageInfo packageInfo = new InternalPackageInfo(localizedName, "icon.jpg", uriPath);
		fillInfoFromName(packageInfo, idPackage);

		// Runs after fillInfoFromName because the hidden flag is looked up by package id.
		PreferencesController preferencesController = new PreferencesController(packageInfo.getPackageId());
		packageInfo.setHidden(preferencesController.isHidden());

		if (createListPuzzle) {
			List<NorsaTia> puzzles = createAssetListPuzzles(packageInfo, settings);
			packageInfo.setPuzzles(puzzles);
		}

		if (settings != null) {
			// Only the URI is stored here; PackageInfo.getSettings loads the settings again from
			// it later when needed.
			packageInfo.setSettingsUri(settings.getURI());
		}

		return packageInfo;
	}

	/**
	 * Returns "" when the name asset cannot be opened; the IOException is reported through
	 * FabricUtils and not rethrown.
	 */
	private static String getInternalName(String path) {
		String name = "";
		try {
			ResUtils resUtils = ResUtils.getInstance();
			AssetManager assAm = resUtils.getAppContext().getAssets();
			InputStream inputStream = assAm.open(path + "/name");
			name = PuzzleUtils.getNameFromStream(inputStream);
		} catch (IOException e) {
			FabricUtils.logException(e);
		}
		return name;
	}

	/**
	 * PuzzleUtils.findIcon picks the icon's file name from the folder's entries, and the result is
	 * resolved inside that folder.
	 */
	public static File getIconFile(File path) {
		// finding icon from package
		String nameIcon = PuzzleUtils.findIcon(path.list());
		return new File(path, nameIcon);
	}

	// create the package for the local community that loaded to the device
	public static ExternalPackageInfo createCommunityPackageInfo() {
		// The community package uses the local folder name as its id, takes its label and creation
		// time from preferences, and has no icon and no puzzle list.
		File localDirCommunity = LocalPackages.communityPackage();
		Uri uriPath = Uri.fromFile(localDirCommunity);

		final String id = localDirCommunity.getName();
		final PreferencesController preferencesController = new PreferencesController(id);
		final LocalizedName localizedName = new LocalizedName(preferencesController.getLabel());
		final ExternalPackageInfo packageInfo = new ExternalPackageInfo(localizedName, null, uriPath, TypePackage.COMMUNITY);
		packageInfo.setPackageId(id);
		packageInfo.setTimeCreated(preferencesController.getCreated());
		// Every call writes the package info to the database, so repeated calls save it again.
		DBPackageInfo.getInstance().savePackageInfo(packageInfo);
		return packageInfo;
	}

	/**
	 * Public entry point that always builds the puzzle list.
	 */
	public static ExternalPackageInfo createUserPackageInfo(File path) {
		return createUserPackageInfo(path, true);
	}
	
	private static ExternalPackageInfo createUserPackageInfo(File path, boolean createListPuzzle) {
		Uri pathUri = Uri.fromFile(path);

		// generate some id
		String idExystPack = "user_" + path.getName();
		// User package ids are "user_" plus the folder name, so folder "5" gives "user_5"; no
		// version is parsed, so the version stays "0".
		PreferencesController preferencesController = new PreferencesController(idExystPack);
		final LocalizedName localizedName = new LocalizedName(preferencesController.getLabel());

		// check the icon
		File iconFile = new File(path, "icon.jpg");
		// The icon URI is null when the folder has no icon.jpg.
		Uri iconUri = iconFile.exists() ? UriUtils.createUriFromFile(iconFile) : null;

		ExternalPackageInfo packageInfo = new ExternalPackageInfo(localizedName, iconUri, pathUri, TypePackage.USER);
		packageInfo.setPackageId(idExystPack);
		packageInfo.setTimeCreated(preferencesController.getCreated());

		if (createListPuzzle) {
			List<NorsaTia> puzzles = createUserFileListPuzzles(packageInfo);
			packageInfo.setPuzzles(puzzles);
		}

		return packageInfo;
	}
	
	/**
	 * Builds a downloaded package from its folder: icon, name, id and version from the folder
	 * name, creation time and "new" flag from preferences, then the puzzle list.
	 */
	public static ExternalPackageInfo createExternalPackageInfo(File path) {
		Uri pathUri = Uri.fromFile(path);

		File file = getIconFile(path);
		// PuzzleUtils.getFileIcon may swap the found file for another icon file before the URI is
		// made.
		file = PuzzleUtils.getFileIcon(file);

		Uri iconUri = Uri.fromFile(file);
		String packegeName = path.getName();
		PSettings settings = PSettings.createFromFile(path);
		LocalizedName localizedName = settings != null ? settings.getLocalizedPackageName() : null;

		if (localizedName == null) {
			String name = getExternalLabel(path);
			localizedName = new LocalizedName(name);
		}

		ExternalPackageInfo packageInfo = new ExternalPackageInfo(localizedName, iconUri, pathUri, TypePackage.EXTERNAL);
		fillInfoFromName(packageInfo, packegeName);

		// Created from the finished package object after the id and version are set.
		PreferencesController preferencesController = PreferencesController.create(packageInfo);
		packageInfo.setTimeCreated(preferencesController.getCreated());
		packageInfo.setNew(preferencesController.isNew());

		List<NorsaTia> puzzles = createFileListPuzzles(packageInfo, settings);
		String namePathSetting = path.getAbsolutePath() + "/package-settings.plist";

		// Puzzles are sorted by NorsaTia's natural order only when setPackageSettingsPathIfExist
		// returns true for the package-settings.plist path; otherwise they keep the listFiles
		// order.
		if (packageInfo.setPackageSettingsPathIfExist(namePathSetting))
			Collections.sort(puzzles);

		packageInfo.setPuzzles(puzzles);
		if (settings != null) {
			packageInfo.setSettingsUri(settings.getURI());
		}

		return packageInfo;
	}

	/**
	 * Returns null when the folder has no "name" file; otherwise the name is read from that file.
	 */
	private static String getExternalLabel(File path) {
		String name = "";
		final File file = new File(path, "name");
		if(!file.exists())
			return null;

		// find the name
		InputStream is = null;
		// A FileNotFoundException is logged to both FabricUtils and Logger, and reading goes on
		// with whatever stream was obtained.
		try {
			is = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			FabricUtils.logException(e);
			Logger.w(e);
		}

		name = PuzzleUtils.getNameFromStream(is);
		return name;
	}


	/**
	 * Lists the package's asset folder and builds one puzzle for each entry whose name is all
	 * digits.
	 */
	private static List<NorsaTia> createAssetListPuzzles(PackageInfo packegeInfo, PSettings settings) {
		ResUtils resUtils = ResUtils.getInstance();
		Context context = resUtils.getAppContext();
		List<NorsaTia> puzzles = new ArrayList<>();
		try {
			// The asset path comes from the package URI, which was parsed from the plain asset
			// path in createAssetsPackageInfo.
			String[] list = context.getAssets().list(packegeInfo.getPath().getPath());
			
			for(String file : list) {

				// For example, "7" becomes a puzzle, while "icon.jpg" and "name" are skipped.
				if(file.matches("\\d+")) {
					
					NorsaTia puzzle = NorsaTiaFactory.createFromAssets(packegeInfo, file);
					// A puzzle name or description from settings replaces the default only when
					// the settings return a non-null value; descriptions are read only when the
					// settings say they have them.
					if(settings != null) {
						LocalizedName name = settings.getLocalizedPuzzleName(file);
						if(name != null)
							puzzle.setName(name);
						if(settings.hasDescription()) {
							LocalizedName descr = settings.getLocalizedPuzzleDescription(file);
							if(descr != null)
								puzzle.setDescription(descr);
						}
					}
					puzzles.add(puzzle);
				}
			}
		} catch (IOException e) {
			// On an IOException the puzzles built so far are returned, which may be an empty list.
			FabricUtils.logException(e);
		}
		return puzzles;
	}

	/**
	 * The folder version of createAssetListPuzzles, reading real files through the package path
	 * URI.
	 */
	private static List<NorsaTia> createFileListPuzzles(PackageInfo packegeInfo, PSettings settings) {
		List<NorsaTia> puzzles = new ArrayList<>();

		// listFiles returns null when the path is not a readable folder; an empty list is returned
		// then.
		File[] files = UriUtils.createFileFromUri(packegeInfo.getPath()).listFiles();
		if(files == null)
			return puzzles;

		for(File file : files) {
			String name = file.getName();
			if(name.matches("\\d+")) {
				
				NorsaTia puzzle = NorsaTiaFactory.createFromFile(packegeInfo, file);
				
				if(settings != null) {
					// When settings exist, the description is always set from them, while the name
					// is replaced only when the settings have one.
					puzzle.setDescription(settings.getLocalizedPuzzleDescription(name));
					LocalizedName localizedName = settings.getLocalizedPuzzleName(name);
					if(localizedName != null)
						puzzle.setName(localizedName);
				}
				puzzles.add(puzzle);
			}
		}
		return puzzles;
		
	}

	/**
	 * Puzzles of a user package take their names from labels stored in the package's preferences;
	 * without a label the name set by NorsaTiaFactory.createFromUser stays.
	 */
	public static List<NorsaTia> createUserFileListPuzzles(PackageInfo packegeInfo) {
		List<NorsaTia> puzzles = new ArrayList<>();
		String packageId = packegeInfo.getPackageId();
		File[] files = UriUtils.createFileFromUri(packegeInfo.getPath()).listFiles();
		// One preferences object, keyed by the package id, serves the label lookups of all
		// puzzles.
		PreferencesController packagePreferencesController = new PreferencesController(packageId);
		if(files != null) {
			for(File file : files) {
				String name = file.getName();
				if(name.matches("\\d+")) {
					NorsaTia puzzle = NorsaTiaFactory.createFromUser(packegeInfo, file);
					String puzzleName = packagePreferencesController.getLabel(puzzle);
					if(puzzleName != null) {
						LocalizedName localizedName = new LocalizedName(puzzleName);
						puzzle.setName(localizedName);
					}
					puzzles.add(puzzle);
				}
			}
		}
		return puzzles;
	}

	/**
	 * Localized display names for the default user packages, read from app string resources.
	 */
	public static class DefaultUserPackageNames {

		public static enum DefaultUserPackage {
			MY_PHOTO,
			MY_FAMILY,
			MY_FRIENDS,
			MY_UNIVERSE,
			EXTERNAL_APPS
		}

		/**
		 * The five cases cover every constant, so a non-null argument always gives a non-null
		 * name; a null argument makes the switch throw NullPointerException.
		 */
		public static LocalizedName getName(DefaultUserPackage name) {
			Context context = ResUtils.getInstance().getAppContext();
			LocalizedName localizedName = null;
			switch (name) {
			case MY_PHOTO:
				// Eleven strings in the order en, ru, de, es, pt, fr, it, tr, zh, ja, ko, matching
				// the resource name prefixes; each case uses the same order.
				localizedName = new LocalizedName(
						context.getString(R.string.en_ps_photo_my_photo),
						context.getString(R.string.ru_ps_photo_my_photo),
						context.getString(R.string.de_ps_photo_my_photo),
						context.getString(R.string.es_ps_photo_my_photo),
						context.getString(R.string.pt_ps_photo_my_photo),
						context.getString(R.string.fr_ps_photo_my_photo),
						context.getString(R.string.it_ps_photo_my_photo),
						context.getString(R.string.tr_ps_photo_my_photo),
						context.getString(R.string.zh_ps_photo_my_photo),
						context.getString(R.string.ja_ps_photo_my_photo),
						context.getString(R.string.ko_ps_photo_my_photo));
				break;
			case MY_FAMILY:
				localizedName = new LocalizedName(
						context.getString(R.string.en_ps_photo_my_family),
						context.getString(R.string.ru_ps_photo_my_family),
						context.getString(R.string.de_ps_photo_my_family),
						context.getString(R.string.es_ps_photo_my_family),
						context.getString(R.string.pt_ps_photo_my_family),
						context.getString(R.string.fr_ps_photo_my_family),
						context.getString(R.string.it_ps_photo_my_family),
						context.getString(R.string.tr_ps_photo_my_family),
						context.getString(R.string.zh_ps_photo_my_family),
						context.getString(R.string.ja_ps_photo_my_family),
						context.getString(R.string.ko_ps_photo_my_family));
				break;
			case MY_FRIENDS:
				localizedName = new LocalizedName(
						context.getString(R.string.en_ps_photo_my_friends),
						context.getString(R.string.ru_ps_photo_my_friends),
						context.getString(R.string.de_ps_photo_my_friends),
						context.getString(R.string.es_ps_photo_my_friends),
						context.getString(R.string.pt_ps_photo_my_friends),
						context.getString(R.string.fr_ps_photo_my_friends),
						context.getString(R.string.it_ps_photo_my_friends),
						context.getString(R.string.tr_ps_photo_my_friends),
						context.getString(R.string.zh_ps_photo_my_friends),
						context.getString(R.string.ja_ps_photo_my_friends),
						context.getString(R.string.ko_ps_photo_my_friends));
				break;
			case MY_UNIVERSE:
				localizedName = new LocalizedName(
						context.getString(R.string.en_ps_photo_my_universe),
						context.getString(R.string.ru_ps_photo_my_universe),
						context.getString(R.string.de_ps_photo_my_universe),
						context.getString(R.string.es_ps_photo_my_universe),
						context.getString(R.string.pt_ps_photo_my_universe),
						context.getString(R.string.fr_ps_photo_my_universe),
						context.getString(R.string.it_ps_photo_my_universe),
						context.getString(R.string.tr_ps_photo_my_universe),
						context.getString(R.string.zh_ps_photo_my_universe),
						context.getString(R.string.ja_ps_photo_my_universe),
						context.getString(R.string.ko_ps_photo_my_universe));
				break;
			case EXTERNAL_APPS:
				localizedName = new LocalizedName(
						context.getString(R.string.en_ps_photo_external),
						context.getString(R.string.ru_ps_photo_external),
						context.getString(R.string.de_ps_photo_external),
						context.getString(R.string.es_ps_photo_external),
						context.getString(R.string.pt_ps_photo_external),
						context.getString(R.string.fr_ps_photo_external),
						context.getString(R.string.it_ps_photo_external),
						context.getString(R.string.tr_ps_photo_external),
						context.getString(R.string.zh_ps_photo_external),
						context.getString(R.string.ja_ps_photo_external),
						context.getString(R.string.ko_ps_photo_external));
				break;
			}
			return localizedName;
		}
	}
}
