/*
 * Holds the SQL that creates the base tables and the ALTER statements that add columns in later
 * schema steps, plus static routines that fill or clean data during an upgrade. Each routine takes
 * an already open SQLiteDatabase, reads rows through raw queries or the Table* helpers, and checks
 * files in assets, in app storage or in the packages folder. It then writes results back through
 * those same helpers. Routines that open a cursor step through it row by row and close it when
 * they finish. No state is kept between calls.
 */
package com.rentania.mpuzzle.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaveUtils;
import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PSettings;
import com.rentania.mpuzzle.packages.PackageInfo;
import com.rentania.mpuzzle.packages.TypePackage;
import com.rentania.utils.FileUtils;
import com.rentania.utils.ResUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DBVersionControl
{

	/**
	 * CREATE TABLE statements for the starting schema. The ON DELETE CASCADE foreign keys mean
	 * that deleting a puzzle_info row also removes its name, description, completeness and
	 * so_puzzle_info rows, when SQLite foreign key enforcement is on.
	 */
	public static class BaseScheme
	{
		public static final String TablePackageInfo_SQL_CREATE_TABLE = "CREATE TABLE package_info ( id INTEGER PRIMARY KEY AUTOINCREMENT, id_package TEXT, uri_icon TEXT, uri_path TEXT, version TEXT DEFAULT (0), type TEXT, time_created INTEGER, external_is_new BOOLEAN DEFAULT (0), external_settings_file TEXT, internal_hidden BOOLEAN DEFAULT (0)); ";
		public static final String TablePackageName_SQL_CREATE_TABLE = "CREATE TABLE package_name (id_package_info TEXT, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, FOREIGN KEY (id_package_info) REFERENCES package_info (id));";
		public static final String TableNorsaTia_SQL_CREATE_TABLE = "CREATE TABLE puzzle_info (id INTEGER PRIMARY KEY AUTOINCREMENT, id_puzzle_info TEXT, id_package_info INTEGER, uri_icon TEXT, uri_image TEXT, last_date INTEGER, settings_file TEXT, FOREIGN KEY (id_package_info) REFERENCES package_info (id) ON DELETE CASCADE );";
		public static final String TablePuzzleName_SQL_CREATE_TABLE = "CREATE TABLE puzzle_name (id_puzzle_info INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, PRIMARY KEY (id_puzzle_info)FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );";
		public static final String TablePuzzleDescription_SQL_CREATE_TABLE = "CREATE TABLE puzzle_description (id_puzzle_description INTEGER, en TEXT, ru TEXT, de TEXT, es TEXT, pt TEXT, fr TEXT, it TEXT, tr TEXT, zh TEXT, ja TEXT, ko TEXT, PRIMARY KEY (id_puzzle_description)FOREIGN KEY (id_puzzle_description) REFERENCES puzzle_info (id) ON DELETE CASCADE );";
		/**
		 * Holds four integer columns for each piece count (24, 35, 70, 140, 280, 630): the plain
		 * value, its rotation variant, a progress value and its rotation variant.
		 * importSaveFilePaths compares the progress columns against PuzzleCompleteness.MIN and
		 * MAX.
		 */
		public static final String TablePuzzleCompleteness_SQL_CREATE_TABLE = "CREATE TABLE puzzle_completeness (id_puzzle_info INTEGER NOT NULL, diff_24 INTEGER , diff_24_rotation INTEGER , diff_24_progress INTEGER , diff_24_progress_rotation INTEGER , diff_35 INTEGER, diff_35_rotation INTEGER, diff_35_progress INTEGER, diff_35_progress_rotation INTEGER, diff_70 INTEGER, diff_70_rotation INTEGER, diff_70_progress INTEGER, diff_70_progress_rotation INTEGER, diff_140 INTEGER, diff_140_rotation INTEGER, diff_140_progress INTEGER, diff_140_progress_rotation INTEGER, diff_280 INTEGER, diff_280_rotation INTEGER, diff_280_progress INTEGER, diff_280_progress_rotation INTEGER, diff_630 INTEGER, diff_630_rotation INTEGER, diff_630_progress INTEGER, diff_630_progress_rotation INTEGER, PRIMARY KEY (id_puzzle_info), FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE );";
		public static final String TableSoPuzzle_SQL_CREATE_TABLE = "CREATE TABLE so_puzzle_info ( id_puzzle_info INTEGER, id_package_info INTEGER, user_id TEXT, user TEXT, puzzle_path TEXT, identifier TEXT PRIMARY KEY, network TEXT, title TEXT, liked BOOLEAN DEFAULT (0), likes_count INTEGER, comments_count INTEGER, share_time INTEGER, move_time INTEGER, userinfo_country TEXT, userinfo_name TEXT, userinfo_platform TEXT, FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE  ); ";
		/**
		 * Reuses the mask table statement from TableMaskInfo, so the mask schema is defined in one
		 * place.
		 */
		public static final String TableMaskInfo_SQL_CREATE_TABLE = TableMaskInfo.SQL_CREATE_TABLE;
	}

	/**
	 * ALTER statements for later schema steps; the suffix names the step. The array constants must
	 * be run one element at a time, because SQLite's ALTER TABLE ADD COLUMN adds only one column
	 * per statement.
	 */
	public static class Migration
	{
		/**
		 * Existing package rows get category_id -1 through the column default.
		 */
		public static final String TablePackageInfo_SQL_UPDATE_v5 = "ALTER TABLE package_info ADD COLUMN category_id LONG DEFAULT (-1)";
		public static final String TablePackageInfo_SQL_UPDATE_v6 = "ALTER TABLE package_info ADD COLUMN settings_json TEXT ";

		public static final String TableNorsaTia_SQL_UPDATE_v2 = "ALTER TABLE puzzle_info ADD COLUMN time_viewed INTEGER DEFAULT(0) ";

		/**
		 * Adds one text save column per size and rotation variant, plus column_diff_last.
		 * importSaveFilePaths later fills the save columns through
		 * TablePuzzleCompleteness.updateSaveFilePath.
		 */
		public static final String[] TablePuzzleCompleteness_SQL_UPDATE_v6_1 = {"ALTER TABLE puzzle_completeness ADD COLUMN diff_24_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_24_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_35_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_35_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_70_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_70_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_140_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_140_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_280_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_280_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_630_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_630_rotation_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN column_diff_last INTEGER "};
		/**
		 * Gives the 12-piece size the same set of columns the other sizes have after the v6_1
		 * step, including its two save columns.
		 */
		public static final String[] TablePuzzleCompleteness_SQL_UPDATE_v7_2 = {"ALTER TABLE puzzle_completeness ADD COLUMN diff_12 INTEGER  ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation INTEGER  ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress INTEGER ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_progress_rotation INTEGER ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_save TEXT ",
				"ALTER TABLE puzzle_completeness ADD COLUMN diff_12_rotation_save TEXT "};

		public static final String TablePuzzleName_SQL_UPDATE_v4 = "ALTER TABLE puzzle_name ADD COLUMN ko TEXT ";
		public static final String TablePackageName_SQL_UPDATE_v4 = "ALTER TABLE package_name ADD COLUMN ko TEXT ";

		public static final String TableSoPuzzle_SQL_UPDATE_v3 = "ALTER TABLE so_puzzle_info ADD COLUMN masked_by_default INTEGER DEFAULT(0) ";

		public static final String TablePackageInfo_SQL_UPDATE_v8 = "ALTER TABLE package_info ADD COLUMN is_subscribe BOOLEAN DEFAULT (0) ";
	}

	/**
	 * For each package row, looks for a settings.json in the package folder and stores its URI
	 * string through TablePackageInfo.setSettingsFile. Rows with no such file are left unchanged.
	 */
	public static void importSettingsJsonFiles(final SQLiteDatabase db)
	{
		String query = "select uri_path, id, type from package_info";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst())
		{
			while (!c.isAfterLast())
			{
				long packageId = c.getLong(c.getColumnIndex("id"));
				// uri_path is stored as a URI string, and getPath turns it into the folder path
				// that settings.json is appended to.
				Uri uri = Uri.parse(c.getString(c.getColumnIndex("uri_path")));
				// Enum valueOf throws IllegalArgumentException if the stored type text does not
				// match a TypePackage constant.
				TypePackage typePackage = TypePackage.valueOf(c.getString(c.getColumnIndex("type")));

				String pathToFolder = uri.getPath();
				String pathToFile = pathToFolder + File.separator + "settings.json";
				String pathToFileStr = null;
				if (typePackage == TypePackage.INTERNAL)
				{
                    if(FileUtils.isExistInAssets(pathToFolder, "settings.json")) {
                        pathToFileStr = Uri.parse(pathToFile).toString();
                    }
				}
				else
				{
					File fileSettigns = new File(pathToFile);
					if (fileSettigns.exists())
					{
						Uri pathToFileUri = Uri.fromFile(fileSettigns);
						pathToFileStr = pathToFileUri.toString();
					}
				}

				if (pathToFileStr != null)
				{
					TablePackageInfo.setSettingsFile(db, packageId, pathToFileStr);
				}

				c.moveToNext();
			}
		}

		c.close();
	}

	/**
	 * Deletes puzzle rows whose icon file sits directly in a folder named "extra", for every
	 * package returned by getPackageInfos with argument 19.
	 */
	public static void removeExtraPicsFromNorsaTia(final SQLiteDatabase db)
	{
		HashMap<String, PackageInfo> packList =TablePackageInfo.getPackageInfos(db, 19);
		Set<String> packListIds = packList.keySet();

		for (String packId : packListIds)
		{
			ArrayList<NorsaTia> puzzleArray = TableNorsaTia.getPuzzleInfos(db, packList.get(packId));

			// Matching puzzles are collected first and deleted in a second loop, so scanning the
			// list and writing to the database stay separate.
			ArrayList<NorsaTia> puzzleArrayForDelete = new ArrayList<NorsaTia>();

			// only for extra folder
			for (NorsaTia norsaTia : puzzleArray)
			{
				File file = new File(norsaTia.getIcon().getPath());
				String folderName = file.getParentFile().getName();
				if (folderName.equals("extra"))
				{
					puzzleArrayForDelete.add(norsaTia);
				}
			}

			for (NorsaTia norsaTia : puzzleArrayForDelete)
			{
				TableNorsaTia.deleteNorsaTia(db, norsaTia.getId());
			}
		}
	}

	/**
	 * Finds puzzles whose saved game files already exist on disk and records each file's path in
	 * the matching completeness save column.
	 */
	public static void importSaveFilePaths(final SQLiteDatabase db)
	{
		String progressUndefined = String.valueOf(PuzzleCompleteness.MIN);
		String progressCompleted = String.valueOf(PuzzleCompleteness.MAX);
		// Joins package, puzzle and completeness rows. It keeps a row when any listed progress
		// column lies strictly between MIN and MAX, that is, started but not finished. Only sizes
		// 35 to 630 appear in the filter.
		final String SQL = "select pack.uri_path, puzz.uri_image, comp.* " +
				"from package_info as pack, puzzle_info as puzz, puzzle_completeness as comp " +
				"where pack.id = puzz.id_package_info " +
				"AND puzz.id = comp.id_puzzle_info " +
				"AND ((comp.diff_35_progress > " + progressUndefined +
				" AND  comp.diff_35_progress < " + progressCompleted +
				")  " +
				"OR (comp.diff_35_progress_rotation > " + progressUndefined +
				" AND  comp.diff_35_progress_rotation < " + progressCompleted +
				")  " +
				"OR (comp.diff_70_progress > " + progressUndefined +
				" AND  comp.diff_70_progress <" + progressCompleted +
				")  " +
				"OR (comp.diff_70_progress_rotation > " + progressUndefined +
				" AND  comp.diff_70_progress_rotation < " + progressCompleted +
				")  " +
				"OR (comp.diff_140_progress > " + progressUndefined +
				" AND  comp.diff_140_progress <" + progressCompleted +
				")  " +
				"OR (comp.diff_140_progress_rotation > " + progressUndefined +
				" AND  comp.diff_140_progress_rotation < " + progressCompleted +
				")  " +
				"OR (comp.diff_280_progress > " + progressUndefined +
				" AND  comp.diff_280_progress <" + progressCompleted +
				")  " +
				"OR (comp.diff_280_progress_rotation > " + progressUndefined +
				" AND  comp.diff_280_progress_rotation < " + progressCompleted +
				")  " +
				"OR (comp.diff_630_progress > " + progressUndefined +
				" AND  comp.diff_630_progress <" + progressCompleted +
				")  " +
				"OR (comp.diff_630_progress_rotation > " + progressUndefined +
				" AND  comp.diff_630_progress_rotation < " + progressCompleted + ")) ";
		Cursor c = db.rawQuery(SQL, null);
		if (c.moveToFirst())
		{
			while (!c.isAfterLast())
			{
				String sImageUri = c.getString(c.getColumnIndex("uri_image"));
				String sPackPath = Uri.parse(
						c.getString(
								c.getColumnIndex("uri_path"))
				).getPath();
				String sImagePath = Uri.parse(sImageUri).getPath();

				// The cursor includes comp.*, so the completeness object can be built straight
				// from the current row.
				PuzzleCompleteness puzzCompl = TablePuzzleCompleteness.getPuzzleCompleteness(c);
				long idNorsaTia = puzzCompl.getIdNorsaTia();
				// Although the SQL filter covers only some sizes, this loop checks every
				// DifficultyLevel. isInProgress decides which size and rotation pairs get a file
				// lookup.
				for (DifficultyLevel difficultyLevel : DifficultyLevel.values())
				{
				    // Two passes per level: i = 0 checks the rotated variant and i = 1 the plain
				    // one.
				    for(int i = 0; i < 2; ++i) {
                        boolean rotated = i == 0;
                        if (puzzCompl.isInProgress(difficultyLevel, rotated)) {
                            String sFileHash = PuzzleSaveUtils.getHashDescription(
                                    sPackPath,
                                    sImagePath,
                                    difficultyLevel.getWidth(),
                                    difficultyLevel.getHeight(),
                                    rotated
                            );
                            // The expected file is <hash>.sav inside the "save" folder under the
                            // app files directory. For example, hash h gives filesDir/save/h.sav.
                            // The hash is built from the package path, image path, level width and
                            // height, and the rotation flag.
                            String strFileFormat = "%s.sav";
                            String fileName = String.format(strFileFormat, sFileHash);
                            File fileSaveDir = ResUtils.getInstance().getAppContext().getFilesDir();
                            File fileSaveDirSav = new File(fileSaveDir, "save");
                            File fileSave = new File(fileSaveDirSav, fileName);
                            String sSavePath = fileSave.getPath();

                            // A save path is written only when the file exists, so a missing file
                            // leaves the column untouched.
                            if (fileSave.exists()) {
                                TablePuzzleCompleteness.updateSaveFilePath(
                                        db,
                                        idNorsaTia,
                                        difficultyLevel,
                                        rotated,
                                        sSavePath);
                            }
                        }
                    }
				}
				c.moveToNext();
			}
		}

		c.close();
	}

	/**
	 * Rewrites the localized name of every puzzle in each asset (INTERNAL) package from that
	 * package's settings. Descriptions are rewritten only when the settings provide them. Packages
	 * whose settings map to null are skipped.
	 */
	public static void updateAssetPuzzleLocalization(final SQLiteDatabase db)
	{
	    Log.v("DBVersionControl", "updateAssetPuzzleLocalization");
		final Map<Long, PSettings> mapSettings = TablePackageInfo.getLocalizations(db, TypePackage.INTERNAL);
		for(Map.Entry<Long, PSettings> entry : mapSettings.entrySet())
		{
			Long packageId = entry.getKey();
			PSettings settings = entry.getValue();
			if(settings == null)
			{
				continue;
			}
			final Map<Long, String> puzzleIds = TableNorsaTia.getPuzzleIds(db, packageId);
			for(Map.Entry<Long, String> puzzleEntry : puzzleIds.entrySet())
			{
				Long puzzleId = puzzleEntry.getKey();
				String puzzleStringId = puzzleEntry.getValue();
				// Puzzles are matched to settings entries by their string id, not by the numeric
				// row id.
				LocalizedName name = settings.getLocalizedPuzzleName(puzzleStringId);
				TablePuzzleName.saveName(db, puzzleId, name);
				if(settings.hasDescription())
				{
					LocalizedName description = settings.getLocalizedPuzzleDescription(puzzleStringId);
					TablePuzzleDescription.saveDescription(db, puzzleId, description);
				}
			}
		}
	}

	/**
	 * Scans each folder under the app's private "packages" directory. For every folder whose
	 * settings include descriptions, it saves the localized description of each of that package's
	 * puzzles.
	 */
	public static void updateDescription(final SQLiteDatabase db)
	{
		File rootFolder = ResUtils.getInstance().getAppContext().getDir("packages", Context.MODE_PRIVATE);
		for(File packagesFolder : rootFolder.listFiles())
		{
			PSettings settings = PSettings.createFromFile(packagesFolder);
			if(settings != null && settings.hasDescription())
			{
				String sql = "SELECT * FROM puzzle_info"
						+ " WHERE id_package_info=(SELECT id FROM package_info"
						+ " WHERE id_package=?)";
				// The package id is the folder name up to the first underscore. For example,
				// folder "animals_2" is matched to id_package "animals", and a name with no
				// underscore is used whole.
				Cursor cursor = db.rawQuery(sql, new String[]{packagesFolder.getName().split("_")[0]});
				// A package with no puzzle rows has its cursor closed before the loop moves on,
				// because the do-while below would otherwise read a missing row.
				if (!cursor.moveToFirst())
				{
					cursor.close();
					continue;
				}

				do
				{
					long puzzleId = cursor.getLong(cursor.getColumnIndex("id"));
					String puzzleStringId = cursor.getString(cursor.getColumnIndex("id_puzzle_info"));

					LocalizedName localizedName = settings.getLocalizedPuzzleDescription(puzzleStringId);
					TablePuzzleDescription.saveDescription(db, puzzleId, localizedName);
				} while (cursor.moveToNext());

				cursor.close();
			}
		}
	}
}
