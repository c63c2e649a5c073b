/*
 * Stores one row of names per puzzle_info row, with one column per language and keyed by that
 * row's id. saveName writes all eleven language columns at once with replace, so saving again
 * overwrites the earlier names for that id. getName rebuilds a LocalizedName from the same
 * columns. TableNorsaTia calls both and passes the puzzle row id.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class TablePuzzleName {

	public static final String TABLE_NAME = "puzzle_name";

	public static final String COLUMN_ID_PUZZLE_INFO = "id_puzzle_info";
	public static final String COLUMN_EN = "en";
	public static final String COLUMN_RU = "ru";
	public static final String COLUMN_DE = "de";
	public static final String COLUMN_ES = "es";
	public static final String COLUMN_PT = "pt";
	public static final String COLUMN_FR = "fr";
	public static final String COLUMN_IT = "it";
	public static final String COLUMN_TR = "tr";
	public static final String COLUMN_ZH = "zh";
	public static final String COLUMN_JA = "ja";
	public static final String COLUMN_KO = "ko";

	/**
	 * getName reads columns by position, so the order here must match its indices 1 to 11. The
	 * primary key on id_puzzle_info is what makes replace in saveName overwrite a row instead of
	 * adding one.
	 */
	public static final String SQL_CREATE_TABLE = "CREATE TABLE "
			+ TABLE_NAME
			+ " ("
			+ COLUMN_ID_PUZZLE_INFO + " INTEGER, "
			+ COLUMN_EN + " TEXT, "
			+ COLUMN_RU + " TEXT, "
			+ COLUMN_DE + " TEXT, "
			+ COLUMN_ES + " TEXT, "
			+ COLUMN_PT + " TEXT, "
			+ COLUMN_FR + " TEXT, "
			+ COLUMN_IT + " TEXT, "
			+ COLUMN_TR + " TEXT, "
			+ COLUMN_ZH + " TEXT, "
			+ COLUMN_JA + " TEXT, "
			+ COLUMN_KO + " TEXT, "
			+ "PRIMARY KEY (" + COLUMN_ID_PUZZLE_INFO + ")"
			+ "FOREIGN KEY ("+COLUMN_ID_PUZZLE_INFO+") REFERENCES " + TableNorsaTia.TABLE_NAME+" ("+TableNorsaTia.COLUMN_ID+") ON DELETE CASCADE "
			+ ");";

	public static void saveName(SQLiteDatabase db, long id_puzzle_info,
			LocalizedName localizedName) {
		// A null name writes nothing and leaves any earlier row as it was.
		if (localizedName == null) {
			return;
		}

		ContentValues cv = new ContentValues();
		cv.put(COLUMN_ID_PUZZLE_INFO, id_puzzle_info);
		cv.put(COLUMN_EN, localizedName.getNameEN());
		cv.put(COLUMN_RU, localizedName.getNameRU());
		cv.put(COLUMN_DE, localizedName.getNameDE());
		cv.put(COLUMN_ES, localizedName.getNameES());
		cv.put(COLUMN_PT, localizedName.getNamePT());
		cv.put(COLUMN_FR, localizedName.getNameFR());
		cv.put(COLUMN_IT, localizedName.getNameIT());
		cv.put(COLUMN_TR, localizedName.getNameTR());
		cv.put(COLUMN_ZH, localizedName.getNameZH());
		cv.put(COLUMN_JA, localizedName.getNameJA());
		cv.put(COLUMN_KO, localizedName.getNameKO());

		// Replace removes the row with the same id_puzzle_info before inserting, so each puzzle
		// keeps one row.
		db.replace(TABLE_NAME, null, cv);
	}

	public static LocalizedName getName(SQLiteDatabase db, long id_puzzle_info) {
		LocalizedName localizedName = null;

		String sqlSelectNorsaTia = "SELECT * FROM " + TABLE_NAME + " WHERE "
				+ COLUMN_ID_PUZZLE_INFO + "=" + id_puzzle_info;

		Cursor cursor = db.rawQuery(sqlSelectNorsaTia, null);
		// With no row the method returns null, and TableNorsaTia passes that to setName unchanged.
		if (cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				// Index 0 is id_puzzle_info; the names start at 1 in the order en, ru, de, es, pt,
				// fr, it, tr, zh, ja, ko, the same order the LocalizedName constructor takes.
				String en = cursor.getString(1);
				String ru = cursor.getString(2);
				String de = cursor.getString(3);
				String es = cursor.getString(4);
				String pt = cursor.getString(5);
				String fr = cursor.getString(6);
				String it = cursor.getString(7);
				String tr = cursor.getString(8);
				String zh = cursor.getString(9);
				String ja = cursor.getString(10);
				String ko = cursor.getString(11);

				localizedName = new LocalizedName(en, ru, de, es, pt, fr, it, tr, zh, ja, ko);

			}
		}
		cursor.close();

		return localizedName;
	}
}
