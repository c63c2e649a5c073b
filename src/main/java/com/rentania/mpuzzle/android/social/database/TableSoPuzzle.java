/*
 * Stores social puzzles as rows of the so_puzzle_info SQLite table, keyed by their identifier
 * text. The read methods run a SELECT and turn each cursor row into a SoPuzzle through getPuzzle,
 * which also loads completeness from CompletenessTable when the row is linked to a local puzzle
 * and package. The write methods build ContentValues through getContentValues. A save replaces the
 * whole row, while an update leaves the local-link and masking columns as they are.
 */
package com.rentania.mpuzzle.android.social.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.social.objects.PuzzlePathsKt;
import com.rentania.mpuzzle.android.social.objects.SoPuzzle;
import com.rentania.mpuzzle.android.social.objects.SoUserInfo;
import com.rentania.mpuzzle.database.CompletenessTable;

import java.util.ArrayList;

public class TableSoPuzzle {

	public static final String TABLE_NAME = "so_puzzle_info";

	public static final String COLUMN_ID_PUZZLE_INFO = "id_puzzle_info";
	public static final String COLUMN_ID_PACKAGE = "id_package_info";
	public static final String COLUMN_USER_ID = "user_id";
	public static final String COLUMN_USER = "user";
	public static final String COLUMN_PUZZLE_PATH = "puzzle_path";
	public static final String COLUMN_IDENTIFIER = "identifier";
	public static final String COLUMN_NETWORK = "network";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_LIKED = "liked";
	public static final String COLUMN_LIKES_COUNT = "likes_count";
	public static final String COLUMN_COMMENTS_COUNT = "comments_count";
	public static final String COLUMN_SHARE_TIME = "share_time";
	public static final String COLUMN_MOVE_TIME = "move_time";
	public static final String COLUMN_USERINFO_COUNTRY = "userinfo_country";
	public static final String COLUMN_USERINFO_NAME = "userinfo_name";
	public static final String COLUMN_USERINFO_PLATFORM = "userinfo_platform";
	public static final String COLUMN_MASKED_BY_DEFAULT = "masked_by_default";
	
	/**
	 * The identifier is the primary key, so a replace with an existing identifier overwrites that
	 * row. The foreign key is declared to cascade deletes from puzzle_info. liked and
	 * masked_by_default hold 0 or 1.
	 */
	public static final String SQL_CREATE_TABLE =
			"CREATE TABLE " +
					TABLE_NAME + " ( " +
					COLUMN_ID_PUZZLE_INFO + " INTEGER, " +
					COLUMN_ID_PACKAGE + " INTEGER, " +
					COLUMN_USER_ID + " TEXT, " +
					COLUMN_USER + " TEXT, " +			// user network id
					COLUMN_PUZZLE_PATH + " TEXT, " +
					COLUMN_IDENTIFIER + " TEXT PRIMARY KEY, " +
					COLUMN_NETWORK + " TEXT, " +
					COLUMN_TITLE + " TEXT, " +
					COLUMN_LIKED + " BOOLEAN DEFAULT (0), " +
					COLUMN_LIKES_COUNT + " INTEGER, " +
					COLUMN_COMMENTS_COUNT + " INTEGER, " +
					COLUMN_SHARE_TIME + " INTEGER, " +
					COLUMN_MOVE_TIME + " INTEGER, " +
					COLUMN_USERINFO_COUNTRY + " TEXT, " +
					COLUMN_USERINFO_NAME + " TEXT, " +
					COLUMN_USERINFO_PLATFORM + " TEXT, " +
					COLUMN_MASKED_BY_DEFAULT + " INTEGER DEFAULT(0), " +
					"FOREIGN KEY (" + COLUMN_ID_PUZZLE_INFO + ") REFERENCES " +
					"puzzle_info (id) ON DELETE CASCADE " +
					" ); ";
	
	public static ArrayList<SoPuzzle> getDownloadedPuzzles(SQLiteDatabase db){
		// Rows saved without a local link store NULL here (see getContentValues), and NULL>0 is
		// not true, so only linked rows match.
		String qry = "SELECT * FROM " + TABLE_NAME + " WHERE id_puzzle_info>0";
		return getPuzzlesByQuery(db, qry);
	}
	
	public static SoPuzzle getSoPuzzle(SQLiteDatabase db, long infoId){
		String qry = "SELECT * FROM " + TABLE_NAME + " WHERE id_puzzle_info=" + infoId;
		return getPuzzleByQuery(db, qry);
	}
	
	public static SoPuzzle getSoPuzzle(SQLiteDatabase db, String identifier)
	{
		// String.valueOf turns a null identifier into the text "null", and sqlEscapeString quotes
		// it, so the lookup never fails on null but only matches that literal text.
		String qry = "SELECT * FROM " + TABLE_NAME + " WHERE identifier=" + DatabaseUtils.sqlEscapeString(String.valueOf(identifier));
		return getPuzzleByQuery(db, qry);
	}
	
	/**
	 * Returns an empty list, never null, when nothing matches. Each row may run a further
	 * completeness query on the same db through getPuzzle.
	 */
	public static ArrayList<SoPuzzle> getPuzzlesByQuery(SQLiteDatabase db, String qry){
		Cursor c = db.rawQuery(qry, null);
		ArrayList<SoPuzzle> list = new ArrayList<SoPuzzle>();
		if (c.moveToFirst()) {
			while (!c.isAfterLast()) {
				list.add(getPuzzle(db, c));
				c.moveToNext();
			}
		}
		c.close();
		return list;
	}
	
	private static SoPuzzle getPuzzleByQuery(SQLiteDatabase db, String qry)
	{
		SoPuzzle puzzle = null;
		Cursor c = db.rawQuery(qry, null);
		// Only the first matching row is used; the result is null when there is none.
		if (c.getCount() > 0 && c.moveToFirst())
			puzzle = getPuzzle(db, c);
		c.close();
		return puzzle;
	}
	
	/**
	 * Reads every column by name from the cursor's current row without moving it, so callers must
	 * position the cursor first.
	 */
	private static SoPuzzle getPuzzle(SQLiteDatabase db, Cursor c)
	{
		long norsaTiaID = c.getLong(c.getColumnIndex(COLUMN_ID_PUZZLE_INFO));
		long packageID = c.getLong(c.getColumnIndex(COLUMN_ID_PACKAGE));
		String userID = c.getString(c.getColumnIndex(COLUMN_USER_ID));
		String user = c.getString(c.getColumnIndex(COLUMN_USER));
		String puzzlePath = c.getString(c.getColumnIndex(COLUMN_PUZZLE_PATH));
		String identifier = c.getString(c.getColumnIndex(COLUMN_IDENTIFIER));
		String network = c.getString(c.getColumnIndex(COLUMN_NETWORK));
		String title = c.getString(c.getColumnIndex(COLUMN_TITLE));
		boolean liked = c.getInt(c.getColumnIndex(COLUMN_LIKED)) != 0;
		int likes = c.getInt(c.getColumnIndex(COLUMN_LIKES_COUNT));
		int comments = c.getInt(c.getColumnIndex(COLUMN_COMMENTS_COUNT));
		long shareTime = c.getLong(c.getColumnIndex(COLUMN_SHARE_TIME));
		long moveTime = c.getLong(c.getColumnIndex(COLUMN_MOVE_TIME));
		
		String userinfoCountry = c.getString(c.getColumnIndex(COLUMN_USERINFO_COUNTRY));
		String userinfoName = c.getString(c.getColumnIndex(COLUMN_USERINFO_NAME));
		String userinfoPlatform = c.getString(c.getColumnIndex(COLUMN_USERINFO_PLATFORM));
		SoUserInfo userInfo = new SoUserInfo(userinfoCountry, userinfoName, userinfoPlatform);
		
		boolean maskedByDefault = c.getInt(c.getColumnIndex(COLUMN_MASKED_BY_DEFAULT)) != 0;
		
		SoPuzzle puzzle = new SoPuzzle(userID, user, puzzlePath, identifier, network, title, liked, likes, null, 
				userInfo, null, comments, shareTime, moveTime);
		
		// A puzzle is treated as linked only when both ids are positive; otherwise its local ids
		// and completeness are left unset.
		if (norsaTiaID > 0 && packageID > 0) {
			puzzle.setNorsaTiaId(norsaTiaID);
			puzzle.setPackageId(packageID);
			NorsaTia completeness = CompletenessTable.getPuzzleCompleteness(db, norsaTiaID);
			puzzle.setCompleteness(completeness);
		}
		puzzle.setDownloaded(true); // so puzzle just get from db can be only downloaded
		puzzle.setMaskedByDefault(maskedByDefault);
		return puzzle;
	}
	
	/**
	 * Inserts, or on an identifier conflict replaces, the full row including link and masking
	 * columns. Returns the row id, or -1 on error.
	 */
	public static long saveSoPuzzle(SQLiteDatabase db, SoPuzzle puzzle)
	{
		ContentValues cv = getContentValues(puzzle, false);
		return db.replace(TABLE_NAME, null, cv);
	}
	
	/**
	 * Matches by identifier and writes everything except id_puzzle_info, id_package_info and
	 * masked_by_default, so a puzzle's existing local link survives a refresh of its social data.
	 */
	public static void updateSoPuzzle(SQLiteDatabase db, SoPuzzle puzzle)
	{
		ContentValues cv = getContentValues(puzzle, true);
		String uWhere = COLUMN_IDENTIFIER + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(puzzle.getIdentifier()));
		db.update(TABLE_NAME, cv, uWhere, null);
	}
	
	/**
	 * With bForUpdate true the link and masking columns are left out, so an update cannot clear
	 * them.
	 */
	private static ContentValues getContentValues(SoPuzzle puzzle, boolean bForUpdate)
	{
		ContentValues cv = new ContentValues();
		Long norsaTiaID = puzzle.getNorsaTiaId();
		// Non-positive ids become SQL NULL; for example id 0 is stored as NULL, which
		// getDownloadedPuzzles then skips.
		if (norsaTiaID <= 0)
			norsaTiaID = null;
		if (!bForUpdate) {
			cv.put(COLUMN_ID_PUZZLE_INFO, norsaTiaID);
			cv.put(COLUMN_ID_PACKAGE, puzzle.getPackageId());
			cv.put(COLUMN_MASKED_BY_DEFAULT, puzzle.isMaskedByDefault());
		}
		cv.put(COLUMN_USER_ID, puzzle.getUserId());
		cv.put(COLUMN_USER, puzzle.getUserNetworkId());
		cv.put(COLUMN_PUZZLE_PATH, PuzzlePathsKt.getPuzzlePath(puzzle));
		cv.put(COLUMN_IDENTIFIER, puzzle.getIdentifier());
		cv.put(COLUMN_NETWORK, puzzle.getNetwork());
		cv.put(COLUMN_TITLE, puzzle.getTitle());
		cv.put(COLUMN_LIKED, puzzle.isLiked());
		cv.put(COLUMN_LIKES_COUNT, puzzle.getLikesCount());
		cv.put(COLUMN_COMMENTS_COUNT, puzzle.getCommentsCount());
		cv.put(COLUMN_SHARE_TIME, puzzle.getShareTime().getTime());
		cv.put(COLUMN_MOVE_TIME, puzzle.getMoveTime().getTime());
		
		SoUserInfo userInfo = puzzle.getUserInfo();
		// Without user info the three userinfo columns are omitted: a replace then leaves them
		// NULL in the new row, while an update keeps their previous values.
		if (userInfo != null) {
			cv.put(COLUMN_USERINFO_COUNTRY, userInfo.getCountry());
			cv.put(COLUMN_USERINFO_NAME, userInfo.getName());
			cv.put(COLUMN_USERINFO_PLATFORM, userInfo.getPlatform());
		}
		return cv;
	}
	
	public static void deleteSoPuzzle(SQLiteDatabase db, SoPuzzle puzzle)
	{
		// Deletes by the same escaped identifier match used by updateSoPuzzle.
		String uWhere = COLUMN_IDENTIFIER + "=" + DatabaseUtils.sqlEscapeString(String.valueOf(puzzle.getIdentifier()));
		db.delete(TABLE_NAME, uWhere, null);
	}
	
	public static int getCount(SQLiteDatabase db){
		// Selects a constant per row and takes the cursor's row count, which equals the table's
		// row count.
		String qry = "SELECT 1 FROM " + TABLE_NAME;
		return getCount(db, qry);
	}
	
	private static int getCount(SQLiteDatabase db, String qry){
		int count = 0;
		Cursor c = db.rawQuery(qry, null);
		count = c.getCount();
		c.close();
		return count;
	}
	
}
