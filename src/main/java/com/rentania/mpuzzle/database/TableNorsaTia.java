/*
 * Maps rows of the puzzle_info table to and from NorsaTia objects and keeps a shared cache of the
 * instances it builds or saves. getPuzzleInfos builds an object, with its name, description and
 * picture info from the companion tables, only on a cache miss. saveNorsaTia writes the row, then
 * the name, description and completeness rows keyed by the returned row id, and puts the object in
 * the cache. The two single-column updaters change one column and then update any cached instance,
 * so cached objects stay in step with the table.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;
import android.util.SparseArray;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.packages.PackageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class TableNorsaTia {

	public static final String TABLE_NAME = "puzzle_info";

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_ID_PUZZLE_INFO = "id_puzzle_info";
	public static final String COLUMN_ID_PACKAGE_INFO = "id_package_info";
	public static final String COLUMN_URI_ICON = "uri_icon";
	public static final String COLUMN_URI_IMAGE = "uri_image";
	public static final String COLUMN_LAST_DATE = "last_date";
	public static final String COLUMN_CONTENT_SETTINGS_PLIST_FILE = "settings_file";
	public static final String COLUMN_TIME_VIEWED = "time_viewed";

	/**
	 * Keyed by the row id cast to int and shared by all callers, so the same NorsaTia instance
	 * is handed out until clearCache() runs.
	 */
	private static final SparseArray<NorsaTia> CACHE = new SparseArray<>();


	/**
	 * getPuzzleInfos reads SELECT * by position, so the column order here must not change;
	 * deleting a package_info row cascades to its puzzles when the connection enforces foreign
	 * keys.
	 */
	public static final String SQL_CREATE_TABLE = "CREATE TABLE "
			+ TABLE_NAME
			+ " ("
			+ COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
			+ COLUMN_ID_PUZZLE_INFO + " TEXT, "
			+ COLUMN_ID_PACKAGE_INFO + " INTEGER, "
			+ COLUMN_URI_ICON + " TEXT, "
			+ COLUMN_URI_IMAGE + " TEXT, "
			+ COLUMN_LAST_DATE + " INTEGER, "
			+ COLUMN_CONTENT_SETTINGS_PLIST_FILE + " TEXT, "
			+ COLUMN_TIME_VIEWED + " INTEGER DEFAULT(0)"
			+ ", FOREIGN KEY (" + COLUMN_ID_PACKAGE_INFO + ") REFERENCES package_info (id) ON DELETE CASCADE "
			+ ");";

	/**
	 * Returns the puzzles of one package, sorted by NorsaTia's natural order. Cached instances
	 * are reused as they are, but their completeness is always re-read.
	 */
	public static ArrayList<NorsaTia> getPuzzleInfos(SQLiteDatabase db, PackageInfo parent) {

		String sqlSelectNorsaTia = "SELECT * FROM " + TABLE_NAME
				+ " WHERE " + COLUMN_ID_PACKAGE_INFO + "="
				+ (int) parent.getId();

		Cursor cursor = db.rawQuery(sqlSelectNorsaTia, null);
		ArrayList<NorsaTia> puzzleInfos = new ArrayList<>();

		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {

				// Walks the columns in the order of SQL_CREATE_TABLE: id, id_puzzle_info,
				// id_package_info, uri_icon, uri_image, last_date, settings_file, time_viewed.
				int columnIndex = 0;

				int puzz_id = (int) cursor.getLong(columnIndex++);

				// On a cache hit none of the remaining columns are read, so a cached instance
				// keeps the fields it already had.
				NorsaTia norsaTia = CACHE.get(puzz_id);
				if(norsaTia == null) {
					String id_puzzle_info = cursor.getString(columnIndex++);
					// Skipped because parent already supplies the package.
					columnIndex++; // id_package_info
					String uri_icon = cursor.getString(columnIndex++);
					String uri_image = cursor.getString(columnIndex++);

					norsaTia = new NorsaTia(
							id_puzzle_info,
							uri_icon == null ? null : Uri.parse(uri_icon),
							uri_image == null ? null : Uri.parse(uri_image),
							parent);

					// A stored 0, the never-played marker from saveNorsaTia, becomes the epoch
					// date here, not null.
					norsaTia.setLastDate(new Date(cursor.getLong(columnIndex++)));

					norsaTia.setSettingsPath(cursor.getString(columnIndex++));
					norsaTia.setTimeViewed(cursor.getLong(columnIndex++));
					norsaTia.setId(puzz_id);

					LocalizedName localizedName = TablePuzzleName.getName(db,
							puzz_id);

					norsaTia.setName(localizedName);

					LocalizedName description = TablePuzzleDescription
							.getDescription(db, puzz_id);
					norsaTia.setDescription(description);

					norsaTia.setPictureInfo(TablePictureExtraInfo
							.findByPuzzleId(db, parent, puzz_id));

					CACHE.put(puzz_id, norsaTia);
				}

				// Runs for cache hits and misses alike.
				norsaTia
						.setCompleteness(TablePuzzleCompleteness
								.getPuzzleCompleteness(db, puzz_id));

				puzzleInfos.add(norsaTia);
				cursor.moveToNext();
			}
		}
		cursor.close();

		Collections.sort(puzzleInfos);

		return puzzleInfos;
	}

	public static void clearCache() {
		CACHE.clear();
	}

	/**
	 * Saves the puzzles in list order, so result[i] is the row id saveNorsaTia returned for the
	 * i-th puzzle; a null list gives null and an empty list an empty array.
	 */
	public static long[] savePuzzleInfos(SQLiteDatabase db,
			List<NorsaTia> listPuzzles) {
		if (listPuzzles == null) {
			return null;
		}
		long[] result = new long[listPuzzles.size()];
		int i = 0;
		for (NorsaTia info : listPuzzles) {
			result[i++] = saveNorsaTia(db, info);
		}
		return result;
	}

	/**
	 * An id of -1 marks an unsaved puzzle: the id column is left out so AUTOINCREMENT assigns one,
	 * and the new id is written back to the object. With a known id, replace deletes the row
	 * holding that id and inserts the new values.
	 */
	public static long saveNorsaTia(SQLiteDatabase db, NorsaTia norsaTia) {

		ContentValues values = new ContentValues();
		long id_package_info = norsaTia.getParent().getId();

		if (norsaTia.getId() != -1) {
			values.put(COLUMN_ID, norsaTia.getId());
		}
		values.put(COLUMN_ID_PUZZLE_INFO, norsaTia.getPuzzleId());
		values.put(COLUMN_ID_PACKAGE_INFO, id_package_info);

		Uri icon = norsaTia.getIcon();
		values.put(COLUMN_URI_ICON, icon == null ? null : icon.toString());

		Uri image = norsaTia.getImage();
		values.put(COLUMN_URI_IMAGE, image == null ? null : image.toString());


		long date;

		if (norsaTia.getLastDate() != null) {
			date = norsaTia.getLastDate().getTime();
		} else {
			date = 0;// puzzle never played
		}

		values.put(COLUMN_LAST_DATE, date);
		values.put(COLUMN_TIME_VIEWED, norsaTia.getTimeViewed());
		values.put(COLUMN_CONTENT_SETTINGS_PLIST_FILE,norsaTia.getSettingsPath());

		long id = db.replace(TABLE_NAME, null, values);
		if (norsaTia.getId() == -1) {
			norsaTia.setId(id);
		}

		// Name and description rows are keyed by the row id from replace, not by the puzzle id
		// string.
		TablePuzzleName.saveName(db, id, norsaTia.getLocalizedName());
		TablePuzzleDescription.saveDescription(db, id,
				norsaTia.getLocalizedDescription());

		// A puzzle without completeness gets a new PuzzleCompleteness attached to it; the row id
		// is set in both cases, so an existing completeness also points at this row.
		PuzzleCompleteness puzzleCompleteness = norsaTia.getCompleteness();
		if (puzzleCompleteness == null) {
			puzzleCompleteness = new PuzzleCompleteness(id);
		}
		norsaTia.setCompleteness(puzzleCompleteness);
		puzzleCompleteness.setIdNorsaTia(id);
		TablePuzzleCompleteness.savePuzzleCompleteness(db,
				norsaTia.getCompleteness());

		CACHE.put((int) norsaTia.getId(), norsaTia);

		return id;
	}

	/**
	 * Maps each row id to its puzzle id string for one package, looking columns up by name rather
	 * than by position.
	 */
	public static HashMap<Long, String> getPuzzleIds(SQLiteDatabase db,
			Long id_package_info) {
		HashMap<Long, String> result = new HashMap<>();
		String sqlSelectNorsaTia = "SELECT " + COLUMN_ID + ", "
				+ COLUMN_ID_PUZZLE_INFO + " FROM " + TABLE_NAME + " WHERE "
				+ COLUMN_ID_PACKAGE_INFO + "=" + id_package_info;

		Cursor cursor = db.rawQuery(sqlSelectNorsaTia, null);
		if (cursor.moveToFirst()) {
			while (!cursor.isAfterLast()) {
				long id = cursor.getLong(cursor.getColumnIndex(COLUMN_ID));
				String id_puzzle = cursor.getString(cursor
						.getColumnIndex(COLUMN_ID_PUZZLE_INFO));
				result.put(id, id_puzzle);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns true when at least one row was removed; the cache entry for the id is left as it is.
	 */
	public static boolean deleteNorsaTia(SQLiteDatabase db, long puzzle_info_id) {

		Log.v("TableNorsaTia", "DeleteNorsaTia " + puzzle_info_id);

		return db.delete(TABLE_NAME, COLUMN_ID + "=" + puzzle_info_id, null) > 0;
	}

	/**
	 * A null date is stored as 0, the same never-played marker saveNorsaTia uses, while the cached
	 * instance gets null.
	 */
	public static void savePuzzleLastDate(SQLiteDatabase db, long id,
			Date lastPlayedDate) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_LAST_DATE, lastPlayedDate != null ? lastPlayedDate.getTime() : 0);
		db.update(TABLE_NAME, values, COLUMN_ID + "=" + id, null);

		NorsaTia info = CACHE.get((int) id);
		if (info != null) {
			info.setLastDate(lastPlayedDate);
		}
	}

	/**
	 * Same steps as savePuzzleLastDate: update the column, then update any cached instance so
	 * cache hits in getPuzzleInfos stay current.
	 */
	public static void saveTimeViewed(SQLiteDatabase db, long id,
			long timeViewed) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_TIME_VIEWED, timeViewed);
		db.update(TABLE_NAME, values, COLUMN_ID + "=" + id, null);

		NorsaTia info = CACHE.get((int) id);
		if (info != null) {
			info.setTimeViewed(timeViewed);
		}
	}
}
