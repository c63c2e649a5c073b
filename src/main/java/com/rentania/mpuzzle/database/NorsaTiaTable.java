/*
 * Reads and writes the puzzle_info table, where each row is one puzzle of a package with its icon
 * and image URIs, view times, subscription flag, unlock type and list position. Saving a Puzzle
 * also writes its name, description, completeness and content settings through the other table
 * helpers, and loading rebuilds the Puzzle from those same tables. A database id of -1 or below
 * marks a puzzle not yet stored; lookup methods return -1 when no row matches. A last_date of 0
 * stands for never played, both when saving a null date and when counting or ordering launched
 * puzzles. The remaining methods change one column by database id or count and pick puzzles with
 * joins on package_info and completeness.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.puzzle.Puzzle;
import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import app.model.unlock.SqlCondition;
import app.localization.PackageInfo2;
import app.localization.PackageType;

public class NorsaTiaTable {

	/**
	 * Returns the first column of the first row; used only with COUNT queries, which always yield
	 * exactly one row.
	 */
	private static int queryInt(SQLiteDatabase db, String query) {
		try (Cursor cursor = db.rawQuery(query, null)) {
			cursor.moveToFirst();
			return cursor.getInt(0);
		}
	}

	/**
	 * Returns true only if a row with that database id existed and was removed.
	 */
	public static boolean deleteNorsaTia(SQLiteDatabase db, long puzzleDbId) {
		return db.delete("puzzle_info", "id=" + puzzleDbId, null) > 0;
	}
	
	/**
	 * Inserts or updates a puzzle with its linked rows and returns its database id. An id of zero
	 * or more means the row must already exist: the update is made and an exception is thrown if
	 * no row matched. A negative id inserts a new row and writes the new id back into the Puzzle,
	 * so linked rows saved below use the real id. getTimeCreated must not be null.
	 */
	public static long saveNorsaTia(SQLiteDatabase db, Puzzle info){
		ContentValues contentValues = new ContentValues();
		long id_package_info = info.getParent().getId();
		contentValues.put("id_puzzle_info", info.getPuzzleId());
		contentValues.put("id_package_info", id_package_info);
		Uri icon = info.getIcon();
		if (icon == null) {
			contentValues.putNull("uri_icon");
		} else {
			contentValues.put("uri_icon", icon.toString());
		}
		Uri image = info.getImage();
		if (image == null) {
			contentValues.putNull("uri_image");
		} else {
			contentValues.put("uri_image", image.toString());
		}

		// A null last date is stored as 0, which getLaunchedPuzzlesCount treats as never launched
		// and getPuzzleInfos reads back as a Date at time 0.
		long time;
		if (info.getLastDate() != null) {
			time = info.getLastDate().getTime();
		} else {
			time = 0;
		}
		contentValues.put("last_date", time);
		contentValues.put("time_viewed", info.getTimeViewed());
		contentValues.put("time_created", info.getTimeCreated().getTime());
		contentValues.put("is_subscribe", info.isSubscribe());
		contentValues.put("unlock_type", info.getUnlockType());
		contentValues.put("position", info.getPosition());
		long puzzleId = info.getId();
		if (puzzleId >= 0) {
			contentValues.put("id", puzzleId);
			int count = db.update("puzzle_info", contentValues, "id=" + puzzleId, null);
			if (count == 0) {
				throw new RuntimeException("puzzle id error ");
			}
		} else {
			puzzleId = db.insertOrThrow("puzzle_info", null, contentValues);
			info.setId(puzzleId);
		}

		PuzzleNameTable.saveName(db, puzzleId, info.getLocalizedName());
		PuzzleDescriptionTable.saveDescription(db, puzzleId, info.getLocalizedDescription());

		// A puzzle without completeness gets a new record, and the record is bound to this id and
		// attached to the Puzzle before saving, so a newly inserted puzzle always has a
		// completeness row.
		NorsaTia completeness = info.getCompleteness();
		if (completeness == null){
			completeness = new NorsaTia(puzzleId);
		}
		info.setCompleteness(completeness);
		completeness.setIdNorsaTia(puzzleId);
		CompletenessTable.savePuzzleCompleteness(db, info.getCompleteness());
		
		if (info.getPuzzleSettings() != null) {
			ContentSettingsTable.saveContentSettings(db, puzzleId, info.getPuzzleSettings());
		}
		return puzzleId;
	}
	
	/**
	 * Returns the saved ids in the order of the list; a null list returns null and an empty list
	 * returns an empty array.
	 */
	public static long[] savePuzzleInfos(SQLiteDatabase db, List<Puzzle> infos){
		if (infos == null) {
			return null;
		}
		long[] resultsIds = new long[infos.size()];
		
		int i = 0;
		for (Puzzle info : infos){
			resultsIds[i++] = saveNorsaTia(db, info);
		}
		return resultsIds;
	}
	
	public static void saveTimeViewed(SQLiteDatabase db, long idPuzzle, long timeViewed){
		ContentValues contentValues = new ContentValues();
		contentValues.put("time_viewed", timeViewed);
		db.update("puzzle_info", contentValues, "id=" + idPuzzle, null);
	}
	
	public static void savePuzzleLastDate(SQLiteDatabase db, long idPuzzle, Date date){
		ContentValues contentValues = new ContentValues();
		long time = (date != null) ? date.getTime() : 0;
		contentValues.put("last_date", time);
		db.update("puzzle_info", contentValues, "id=" + idPuzzle, null);
	}
	
	/**
	 * The flag is stored as 1 or 0 on the row with this package and puzzle key; the key is passed
	 * as a bound argument.
	 */
	public static void setSubscribePuzzle(SQLiteDatabase db, long idPackageInfo, String idPuzzle, boolean isSubscribe){
		ContentValues cv = new ContentValues();
		cv.put("is_subscribe", isSubscribe ? 1 : 0);
		db.update("puzzle_info", cv, 
                    "id_package_info=" + idPackageInfo + " AND id_puzzle_info=?", new String[]{String.valueOf(idPuzzle)});
	}

	public static void setSubscribePuzzles(SQLiteDatabase db, long idPackageInfo, boolean isSubscribe){
		ContentValues cv = new ContentValues();
		cv.put("is_subscribe", isSubscribe);
		db.update("puzzle_info", cv, "id_package_info=" + idPackageInfo, null);
	}
	
	public static void unlock(SQLiteDatabase db, long puzzleId, int unlockType){
		ContentValues cv = new ContentValues();
		cv.put("unlock_type", unlockType);
		db.update("puzzle_info", cv, "id=" + puzzleId, null);
	}

	/**
	 * Counts puzzles joined to their package; each non-null filter adds one AND clause, and with
	 * no filters and no types every puzzle is counted.
	 */
	public static int getPuzzlesCount(SQLiteDatabase db, @Nullable CategoryFilter categoryFilter, @Nullable SubRequest2 subRequest, @Nullable SqlCondition condition, @Nullable PackageType... types) {
		String query = "SELECT COUNT(1) FROM package_info, puzzle_info"
				+ " WHERE package_info.id=puzzle_info.id_package_info";
		if (types != null && types.length > 0) {
			query += " AND package_info.type IN (" + StringUtils.joinToString(",", "\"", "\"", (Object[]) types) + ") ";
		}
		if(categoryFilter != null) {
			query += " AND " + categoryFilter.getRequest();
		}
		if(subRequest != null) {
			query += " AND " + subRequest.getSubRequest();
		}
		if(condition != null) {
			query += " AND " + condition.getRequest();
		}
		return queryInt(db, query);
	}

	public static int getLaunchedPuzzlesCount(SQLiteDatabase db) {
		String query = "SELECT COUNT(1) FROM puzzle_info WHERE puzzle_info.last_date > 0";
		return queryInt(db, query);
	}

	/**
	 * Loads the package's puzzles ordered by position and then by puzzle key, limited to the given
	 * keys when the list is non-empty. Each row makes further queries for content settings, name,
	 * description, extra picture info and completeness, so the cost grows with the number of
	 * puzzles. The package passed in becomes the parent of every Puzzle, and the database id is
	 * narrowed to int.
	 */
	public static ArrayList<Puzzle> getPuzzleInfos(SQLiteDatabase db, PackageInfo2 packageInfo, @Nullable List<String> idPuzzles){
		String query = "SELECT * FROM puzzle_info"
				+ " WHERE id_package_info=" + (int) packageInfo.getId();
        if(idPuzzles != null && !idPuzzles.isEmpty()) {
            String puzzlesIdsCondition = StringUtils.joinToString(",", "\"", "\"", idPuzzles.toArray());
            query += " AND id_puzzle_info"
    				+ " IN (" + puzzlesIdsCondition + ") ";
        }
        query += " ORDER BY position"
				+ ", id_puzzle_info";
		
		ArrayList<Puzzle> result = new ArrayList<>();
        try (Cursor c = db.rawQuery(query, null)) {
            if (c.moveToFirst()) {
                int columnId = c.getColumnIndex("id");
                int columnIdPuzzle = c.getColumnIndex("id_puzzle_info");
                int columnIconUri = c.getColumnIndex("uri_icon");
                int columnImageUri = c.getColumnIndex("uri_image");
                int columnTimeCreated = c.getColumnIndex("time_created");
                int columnLastDate = c.getColumnIndex("last_date");
                int columnTimeViewed = c.getColumnIndex("time_viewed");
                int columnIsSubscribe = c.getColumnIndex("is_subscribe");
                int columnUnlockType = c.getColumnIndex("unlock_type");
                int columnPosition = c.getColumnIndex("position");

                Puzzle puzzle;

                while (!c.isAfterLast()) {
                    int id = (int) c.getLong(columnId);
                    String idPuzzle = c.getString(columnIdPuzzle);
                    String uriIcon = c.getString(columnIconUri);
                    Uri iconUri = uriIcon != null ? Uri.parse(uriIcon) : null;
                    String uriImage = c.getString(columnImageUri);
                    Uri imageUri = uriImage != null ? Uri.parse(uriImage) : null;
                    long timeCreated = c.getLong(columnTimeCreated);
                    puzzle = new Puzzle(idPuzzle, iconUri, imageUri, packageInfo, new Date(timeCreated));

                    puzzle.setLastDate(new Date(c.getLong(columnLastDate)));

                    puzzle.setContentSettings(ContentSettingsTable.getContentSettings(db, id));
                    puzzle.setTimeViewed(c.getLong(columnTimeViewed));
                    puzzle.setId(id);
                    puzzle.setName(PuzzleNameTable.getName(db, id));
                    puzzle.setDescription(PuzzleDescriptionTable.getDescription(db, id));
                    puzzle.setPictureInfo(PuzzleExtraInfoTable.findByPuzzleId(db, packageInfo, id));
                    puzzle.setIsSubscribe(c.getInt(columnIsSubscribe) != 0);
                    puzzle.setUnlockType(c.getInt(columnUnlockType));
                    NorsaTia completeness = CompletenessTable.getPuzzleCompleteness(db, id);
                    puzzle.setCompleteness(completeness);
                    puzzle.setPosition(c.getInt(columnPosition));
                    result.add(puzzle);
                    c.moveToNext();
                }
            }
        }
		return result;
	}
	
	/**
	 * Maps each database id of the package's puzzles to its puzzle key.
	 */
	public static HashMap<Long, String> getPuzzleIds(SQLiteDatabase db, Long packageId){
		String query = "SELECT id, id_puzzle_info"
				+ " FROM puzzle_info"
				+ " WHERE id_package_info=" + packageId;

		HashMap<Long, String> ids = new HashMap<>();
        try (Cursor c = db.rawQuery(query, null)) {
            if (c.moveToFirst()) {
                int columnId = c.getColumnIndex("id");
                int columnIdPuzzle = c.getColumnIndex("id_puzzle_info");

                while (!c.isAfterLast()) {
                    long dbId = c.getLong(columnId);
                    String puzzleId = c.getString(columnIdPuzzle);
                    ids.put(dbId, puzzleId);
                    c.moveToNext();
                }
            }
        }

		return ids;
	}
	
	/**
	 * Returns -1 when no puzzle has that database id.
	 */
	public static long getPackageId(SQLiteDatabase db, long puzzleDbId){
		String query = "SELECT id_package_info"
		+ " FROM puzzle_info"
		+ " WHERE id=" + puzzleDbId;
		
		long idPackageInfo = -1;
        try (Cursor c = db.rawQuery(query, null)) {
            if (c.getCount() > 0 && c.moveToFirst()) {
                idPackageInfo = c.getLong(0);
            }
        }

        return idPackageInfo;
	}
	
	/**
	 * Picks a puzzle whose image may be removed: it belongs to an external or levels-map package
	 * that was not cloud-downloaded, still has an image, and is completed or has progress above
	 * -1. Rows are grouped per puzzle and MIN(completed) is 1 only when all its completeness rows
	 * are completed; the inner query orders by time_completed descending, and the outer query
	 * keeps completed puzzles and takes one. Returns -1 when none qualifies.
	 */
	public static long getPuzzleIdForAutoDelete(SQLiteDatabase db){
		long puzzleDbId = -1;
		
		String types = "'" + PackageType.EXTERNAL + "', '" + PackageType.LEVELS_MAP + "'";
		String whereQuery = "package_info.type IN  (" + types + " )"
				+ " AND package_info.is_cloud_downloaded =  0 "
				+ " AND uri_image IS NOT  NULL "
				+ " AND  ( (completeness.completed =  1  )"
				+ " OR  (completeness.completed =  0  AND completeness.progress > -1 ) )";
		String query = "SELECT puzzle_info.id AS id, "
				+ " MIN  (completeness.completed ) AS is_completed"
				+ " FROM package_info"
				+ " INNER JOIN puzzle_info ON package_info.id = puzzle_info.id_package_info"
				+ " INNER JOIN completeness ON puzzle_info.id = completeness.id_puzzle_info"
				+ " WHERE " + whereQuery
				+ " GROUP BY puzzle_info.id ORDER BY completeness.time_completed DESC ";

		query = "SELECT id FROM  ("
				+ query
				+ " )"
				+ " WHERE is_completed =  1 "
				+ " LIMIT 1";
		
		try (Cursor c = db.rawQuery(query, null)) {
			if(c.getCount() > 0 && c.moveToFirst()) {
				puzzleDbId = c.getLong(c.getColumnIndex("id"));
			}
		}
		return puzzleDbId;
	}
	
	/**
	 * Returns the database id of one random puzzle that is not completed and whose progress lies
	 * strictly between NorsaTia.minProgress and NorsaTia.maxProgress, never from a tutorial
	 * package and, when types are given, only from those types; -1 when none matches.
	 */
	public static long getRandomUnsolvedPuzzleInProgress(SQLiteDatabase db, PackageType... pack) {
		long puzzleDbId = -1;
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setStrict(true);
		qb.setTables("package_info INNER JOIN puzzle_info"
				+ " ON package_info.id = puzzle_info.id_package_info"
				+ " INNER JOIN completeness ON puzzle_info.id = completeness.id_puzzle_info");
		String whereQuery = "completed =  0 "
				+ " AND progress > " + NorsaTia.minProgress
				+ " AND progress < " + NorsaTia.maxProgress
				+ " AND package_info.type != " + "'" + PackageType.TUTORIAL + "'";
		if (pack!= null && pack.length > 0) {
			whereQuery += " AND package_info.type"
					+ " IN (" + StringUtils.joinToString(",", "\"", "\"", (Object[]) pack) + ") ";
		}
		
        try (Cursor c = qb.query(db, new String[]{" DISTINCT(puzzle_info.id) "}, 
				whereQuery, null, null, null, " RANDOM() ", " 1 ")) {
			if (c.getCount() > 0 && c.moveToFirst()) {
				puzzleDbId = c.getLong(c.getColumnIndex("id"));
			}
		}
		return puzzleDbId;
	}
	
    /**
     * Returns the number of rows updated; a null URI clears the column.
     */
    public static int savePuzzleImage(SQLiteDatabase db, long puzzleId, Uri imageUri) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("uri_image", imageUri == null ? null : imageUri.toString());
        return db.update("puzzle_info", contentValues, "id=" + puzzleId, null);
    }

    public static void deletePuzzleImage(SQLiteDatabase db, long puzzleId) {
        ContentValues contentValues = new ContentValues();
        contentValues.putNull("uri_image");
        db.update("puzzle_info", contentValues, "id=" + puzzleId, null);
    }

    /**
     * Returns the icon of the puzzle with the latest last_date among packages of the given type;
     * puzzles never played have 0 and sort last. Returns null when there are no such puzzles or
     * the chosen icon is null.
     */
    @Nullable
    public static Uri getLastPlayedPuzzleIcon(@NonNull SQLiteDatabase db, @NonNull PackageType packageType) {
        String query = "select uri_icon"
                + " from puzzle_info"
                + " where exists ("
                + "  select * from package_info"
                + " where package_info.type = '" + packageType + "'"
                + "  and puzzle_info.id_package_info = package_info.id"
                + "  )"
                + "  order by puzzle_info.last_date DESC limit 1 ";

        try (Cursor cursor = db.rawQuery(query, null)) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String uriIcon = cursor.getString(0);
                return uriIcon != null ? Uri.parse(uriIcon) : null;
            }
            return null;
        }
    }
}
