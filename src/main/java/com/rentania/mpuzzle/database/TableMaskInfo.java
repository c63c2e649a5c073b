/*
 * Manages the mask_info table. It defines the table, inserts masks from a server response, updates
 * rows from a MaskInfo, and reads masks back as MaskInfo lists. A row counts as downloaded once
 * local_path is non-empty: saveMask always starts it empty, and updateMask can set it. getMasks
 * reads columns by position, so the order in SQL_CREATE_TABLE must stay id, complexity, path,
 * local_path, columns, rows, updated_at.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.api.model.legacy.MasksResponse;
import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.MaskInfo;

import java.util.ArrayList;

public class TableMaskInfo
{

	public static final String TABLE_NAME = "mask_info";

	public static final String COLUMN_ID = "id";
	public static final String COLUMN_COMPLEXITY = "complexity";
	public static final String COLUMN_PATH = "path";
	public static final String COLUMN_LOCAL_PATH = "local_path";
	public static final String COLUMN_COLUMNS = "columns";
	public static final String COLUMN_ROWS = "rows";
	public static final String COLUMN_UPDATED_AT = "updated_at";

	public static final String SQL_CREATE_TABLE = "CREATE TABLE " +
		TABLE_NAME + " (" +
		COLUMN_ID + " INTEGER PRIMARY KEY , " +
		COLUMN_COMPLEXITY + " TEXT, " +
		COLUMN_PATH + " TEXT, " +
		COLUMN_LOCAL_PATH + " TEXT, " +
		COLUMN_COLUMNS + " INTEGER, " +
		COLUMN_ROWS + " INTEGER, " +
		COLUMN_UPDATED_AT + " LONG" +
		" );";

	/**
	 * Inserts each mask in list order. Masks whose id is already stored are skipped by saveMask.
	 */
	public static void saveMasks(final SQLiteDatabase db, final ArrayList<MasksResponse.Mask> masks)
	{
		for(MasksResponse.Mask mask : masks)
		{
			saveMask(db, mask);
		}
	}

	/**
	 * CONFLICT_IGNORE keeps an existing row with the same id unchanged, so a mask already
	 * downloaded keeps its local_path. New rows start with an empty local_path, which getMasks
	 * treats as not loaded.
	 */
	public static long saveMask(final SQLiteDatabase db, final MasksResponse.Mask mask)
	{
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ID, mask.getId());
		cv.put(COLUMN_COMPLEXITY, mask.getComplexity());
		cv.put(COLUMN_PATH, mask.getPath());
		cv.put(COLUMN_LOCAL_PATH, "");
		cv.put(COLUMN_COLUMNS, mask.getColumns());
		cv.put(COLUMN_ROWS, mask.getRows());
		cv.put(COLUMN_UPDATED_AT, mask.getUpdatedAt());
		return db.insertWithOnConflict(TABLE_NAME, null, cv, SQLiteDatabase.CONFLICT_IGNORE);
	}

	/**
	 * Overwrites every column of the row whose id matches, including local_path. It returns the
	 * number of rows changed, which is 0 when no row has that id; nothing is inserted in that
	 * case.
	 */
	public static long updateMask(final SQLiteDatabase db, final MaskInfo info)
	{
		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ID, info.getId());
		cv.put(COLUMN_COMPLEXITY, info.getComplexity());
		cv.put(COLUMN_PATH, info.getPath());
		cv.put(COLUMN_LOCAL_PATH, info.getLocalPath());
		cv.put(COLUMN_COLUMNS, info.getColumns());
		cv.put(COLUMN_ROWS, info.getRows());
		cv.put(COLUMN_UPDATED_AT, info.getUpdatedAt());
		return db.update(TABLE_NAME, cv, COLUMN_ID + "=" + info.getId(), null);
	}

	/**
	 * Builds the select for getMasks. With onlyLoaded true it keeps rows with a non-empty
	 * local_path; otherwise it keeps NULL or empty ones. A level with size {6, 4} adds columns = 6
	 * AND rows = 4.
	 */
	private static String getQueryString(final boolean onlyLoaded, final DifficultyLevel difficultyLevel)
	{
		String sql = "SELECT * FROM " + TABLE_NAME;
		if(onlyLoaded)
		{
			sql += " WHERE " + COLUMN_LOCAL_PATH + " <> ''";
		}
		else
		{
			sql += " WHERE (" + COLUMN_LOCAL_PATH + " IS NULL OR " + COLUMN_LOCAL_PATH + " = '')";
		}
		if(difficultyLevel != null)
		{
			int[] size = difficultyLevel.getSize();
			sql += " AND " + COLUMN_COLUMNS + " = " + size[0] + " AND " + COLUMN_ROWS + " = " + size[1];
		}
		return sql;
	}

	public static ArrayList<MaskInfo> getMasks(final SQLiteDatabase db, final boolean onlyLoaded, final DifficultyLevel difficultyLevel)
	{
		Cursor cursor = db.rawQuery(getQueryString(onlyLoaded, difficultyLevel), null);
		ArrayList<MaskInfo> infos = new ArrayList<MaskInfo>();
		if(cursor.moveToFirst())
		{
			while(!cursor.isAfterLast())
			{
				MaskInfo info = new MaskInfo();
				// Reads by column index 0 to 6, which works only because SELECT * returns the
				// columns in table order.
				Integer id = cursor.getInt(0);
				String complexity = cursor.getString(1);
				String path = cursor.getString(2);
				String localPath = cursor.getString(3);
				Integer columns = cursor.getInt(4);
				Integer rows = cursor.getInt(5);
				Long update = cursor.getLong(6);

				info.setId(id);
				info.setComplexity(complexity);
				info.setPath(path);
				info.setLocalPath(localPath);
				info.setColumns(columns);
				info.setRows(rows);
				info.setUpdatedAt(update);

				infos.add(info);
				cursor.moveToNext();
			}
		}
		cursor.close();
		return infos;
	}
}
