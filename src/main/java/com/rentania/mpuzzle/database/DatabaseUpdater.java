/*
 * Repairs and refreshes puzzle data already stored in SQLite by reading files on disk or in assets
 * and rewriting the matching rows. Each public method is a separate pass that takes an open
 * database and walks a query result row by row, calling the table helpers (NorsaTiaTable,
 * PackageInfoDao, ContentSettingsTable, PackageSettingsStore, PackageNameDao) to write what it
 * finds. The passes share no state and need no set order. Rows whose file cannot be parsed are
 * skipped rather than failing the pass.
 */
package com.rentania.mpuzzle.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.PackResourceInfo;
import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.PuzzlePackInfo;
import com.rentania.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import app.localization.LocalizationPack;
import app.localization.PackFile;
import app.localization.PackageInfo2;
import app.localization.PackageSettingsReader;
import app.localization.PackageType;
import settings.SettingsFactory;

public class DatabaseUpdater {
	/**
	 * Moves the available dates of one package's puzzles forward so that the earliest falls on
	 * startDate, keeping the gaps between them.
	 */
	public static void shiftAvailableDates(SQLiteDatabase database, String packageId, String startDate) {
		// The same filter is appended to both the SELECT and the UPDATE, so its single placeholder
		// always binds packageId as the last argument.
		String whereClause = " WHERE " + "available_date" + " IS NOT NULL AND " + "id_puzzle_info" +
				" IN (" +
				"SELECT pi.id FROM puzzle_info pi JOIN package_info p ON pi.id_package_info = p.id WHERE p.id_package = ?" +
				")";
		String minDate = null;
		// Only the first ten characters are compared, so any time part is ignored and the MIN
		// works as a plain YYYY-MM-DD string comparison.
		try (Cursor cursor = database.rawQuery("SELECT MIN(substr(available_date, 1, 10)) FROM puzzle_content_settings" + whereClause, new
		  String[]{packageId})) {
			if (cursor.moveToFirst() && !cursor.isNull(0)) {
				minDate = cursor.getString(0);
			}
		}
		// Moves every date forward so that the earliest one falls on startDate
		if (minDate != null && minDate.compareTo(startDate) < 0) {
			// Each row keeps its offset from the earliest date, and date() writes back only the
			// date part; for example, a row two days after minDate becomes startDate plus two
			// days, and the row on minDate becomes startDate itself. The arguments bind in SQL
			// order: startDate and minDate in the SET clause, then packageId in the filter.
			database.execSQL("UPDATE puzzle_content_settings SET available_date = date(?, '+' || CAST(julianday(substr(available_date, 1, 10)) - julianday(?) AS INTEGER) || ' days')" + whereClause, new
			  Object[]{startDate, minDate, packageId});
		}
	}

	/**
	 * Deletes every stored puzzle of the packages returned for 19 whose icon file sits directly in
	 * a folder named "extra"; each puzzle is expected to have an icon whose path has a parent
	 * folder.
	 */
	public static void removeExtraPicsFromNorsaTia(SQLiteDatabase db) {
		HashMap<String, PackageInfo2> infos = PackageInfoDao.getPackageInfos(db, 19);
		for (String packId : infos.keySet()) {
			ArrayList<Puzzle> puzzleInfos = NorsaTiaTable.getPuzzleInfos(db, infos.get(packId), null);
			Iterator<Puzzle> puzzleIterator = puzzleInfos.iterator();
			// Matches are gathered first and deleted in a second loop, so the scan over the loaded
			// list ends before any row is removed.
			ArrayList<Puzzle> puzzlesToRemove = new ArrayList<>();
			while (puzzleIterator.hasNext()) {
				Puzzle norsaTia = puzzleIterator.next();
				File file = new File(norsaTia.getIcon().getPath());
				if (file.getParentFile().getName().equals("extra")) {
					puzzlesToRemove.add(norsaTia);
				}
			}
			puzzleIterator = puzzlesToRemove.iterator();
			while (puzzleIterator.hasNext()) {
				NorsaTiaTable.deleteNorsaTia(db, puzzleIterator.next().getId());
			}
		}
	}

	/**
	 * The cursor is closed by hand in the finally block rather than by try-with-resources, hence
	 * the suppressed warning.
	 */
	@SuppressWarnings("resource")
	public static void updatePuzzleContentSettings(SQLiteDatabase db) {
		String query = "SELECT id,"
				+ "settings_file"
				+ " FROM puzzle_info WHERE "
				+ "settings_file IS NOT NULL; ";

		Cursor c = db.rawQuery(query, null);
		try {
			if (c.moveToFirst()) {
				int columnId = c.getColumnIndex("id");
				int columnSettingFile = c.getColumnIndex("settings_file");
				while (!c.isAfterLast()) {
					long puzzleDBId = c.getLong(columnId);
					String settingFilePath = c.getString(columnSettingFile);
					File settingsFile = new File(settingFilePath);
					// The settings are parsed from the file named in the row, using its folder as
					// the base; a null result leaves that puzzle's content settings untouched.
					PuzzlePackInfo settings = SettingsFactory
							.createPuzzleSettings(settingsFile.getParentFile(), settingsFile);
					if (settings != null) {
						ContentSettingsTable.saveContentSettings(db,
								puzzleDBId, settings);
					}

					c.moveToNext();
				}
			}
		} finally {
			c.close();
		}
	}

    /**
     * For every package row, finds the settings and localization files, stores their URIs, and for
     * external packages whose key is in this set also imports their content into the database.
     */
    public static void importSettingsJsonFiles(SQLiteDatabase db) {
        Set<String> contentLocalisationKeys = new HashSet<String>(Arrays.asList("00001663", "00001686", "00001708", "00001709", "00001737", "00001792",
                "00001871", "00001921", "00001933", "00002029", "00002030","00002103", "00002176", "00001729", "00001734", "00001790", "00001844", "00001911",
                "00001928", "00001963", "00001990", "00002027", "00002057","00002084", "00002112", "00002172", "00002270", "00002308", "00002351", "00002230",
                "00002299"));
        String query = "select uri_path, id, type, id_package from package_info";
        try (Cursor c = db.rawQuery(query, null)) {
            if (c.moveToFirst()) {
                int columnId =  c.getColumnIndex("id");
                while (!c.isAfterLast()){
                    long packageId = c.getLong(columnId);
                    String packageKey = c.getString(c.getColumnIndex("id_package"));
                    Uri uri = Uri.parse(c.getString(c.getColumnIndex("uri_path")));
                    PackageType packageType = PackageType.valueOf(c.getString(c.getColumnIndex("type")));

                    String packPath = uri.getPath();
                    PackFile settingsFile = PackFile.SETTINGS;
                    PackFile localeFile = PackFile.LOCALIZATION;
                    PackFile[] resourceInfoFileTypes = new PackFile[]{settingsFile, localeFile};
					for (PackFile resourceFileType : resourceInfoFileTypes) {
						String resFileName = resourceFileType.getFileName();
                        String filePath = packPath + File.separator + resFileName;
						String resourceUri = null;
						// Internal packages are looked up in the app assets and keep their plain
						// path as the URI; every other type must exist on disk and gets a file
						// URI.
						if (packageType == PackageType.INTERNAL) {
							if (FileUtils.isExistInAssets(packPath, resFileName)) {
								resourceUri = Uri.parse(filePath).toString();
							}
						} else {
							File resFile = new File(filePath);
							if (resFile.exists()) {
								resourceUri = Uri.fromFile(resFile).toString();
								// Importing happens only for a file that exists on disk and a
								// package key listed above, so internal packages never reach it.
								if (contentLocalisationKeys.contains(packageKey)) {
									switch (resourceFileType) {
										case SETTINGS:
                                            importSettingsJsonData(db, packageId, new File(packPath));
											break;

										case LOCALIZATION:
                                            importLocalisationData(db, packageId, new File(packPath));
											break;

									}
                                }
							}
						}
						// This runs for every file type even when nothing was found, so a missing
						// file writes a null URI over whatever was stored before.
						switch (resourceFileType) {
							case SETTINGS:
								PackageInfoDao.setSettingsFile(db,
										packageId, resourceUri);
								break;

							case LOCALIZATION:
								PackageInfoDao.setLocalizationFile(db,
										packageId, resourceUri);
								break;
						}
					}

					c.moveToNext();
                }
            }
        }
	}

	/**
	 * Saves the package's localized name from the reader built on the package folder; nothing is
	 * written when the reader or the name is null.
	 */
	private static void importLocalisationData(SQLiteDatabase db,
			long packageId, File parent) {
		PackageSettingsReader packageSettingsReader = PackageSettingsReader.createFromFile(parent);
		if (packageSettingsReader != null) {
			LocalizedName localizedName = packageSettingsReader.getLocalizedPackageName();
			if(localizedName != null) {
				PackageNameDao.saveName(db, packageId, localizedName);
			}
		}
	}

	/**
	 * Copies the per-puzzle VIP flag from the pack built on the package folder into is_subscribe,
	 * matching puzzles by key within this package.
	 */
	private static void importSettingsJsonData(SQLiteDatabase db,
			long packageId, File parent) {
		LocalizationPack localizationPack = LocalizationPack
				.createFromFile(parent);
		if (localizationPack != null) {
			for (String puzzleKey : localizationPack.getPuzzleKeys()) {
				boolean vip = localizationPack.isVipPuzzle(puzzleKey);
				NorsaTiaTable.setSubscribePuzzle(db, packageId, puzzleKey, vip);
			}
		}
	}

	/**
	 * Re-parses each external package settings file named in package_info and saves the result;
	 * rows whose file yields null settings are skipped.
	 */
	public static void updatePackageSettings(SQLiteDatabase db) {
        try (Cursor c = db
                .rawQuery("SELECT id,"
                        + "external_settings_file FROM "
                        + "package_info WHERE "
                        + "external_settings_file IS NOT NULL; ", null)) {

            if (c.moveToFirst()) {
                int columnId = c.getColumnIndex("id");
                int columnSettingFile = c.getColumnIndex("external_settings_file");
                while (!c.isAfterLast()) {
                    long packageDBId = c.getLong(columnId);
                    String settingFilePath = c.getString(columnSettingFile);
                    File settingsFile = new File(settingFilePath);
                    PackResourceInfo settings = SettingsFactory
                            .createPackageSettings(settingsFile.getParentFile(),settingsFile);
                    if (settings != null) {
                        PackageSettingsStore.savePackageSettings(db, packageDBId, settings);
                    }
                    c.moveToNext();
                }
            }
        }
    }

}
