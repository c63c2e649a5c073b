/*
 * Stores and loads a puzzle's localized name in puzzle_name, one row per puzzle database id with
 * one column per language code. Saving updates the row and inserts it only when no row was
 * updated; loading returns null when no row exists.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class PuzzleNameTable {
	/**
	 * A null name writes nothing. When a row already exists it is overwritten in full, including
	 * languages whose getter returns null.
	 */
	public static void saveName(SQLiteDatabase db, long idNorsaTia, LocalizedName name){
		if(name != null){
			ContentValues contentValues = new ContentValues();
			contentValues.put("id_puzzle_info", idNorsaTia);
			contentValues.put("en", name.getNameEN());
			contentValues.put("ru", name.getNameRU());
			contentValues.put("de", name.getNameDE());
			contentValues.put("es", name.getNameES());
			contentValues.put("pt", name.getNamePT());
			contentValues.put("fr", name.getNameFR());
			contentValues.put("it", name.getNameIT());
			contentValues.put("tr", name.getNameTR());
			contentValues.put("zh", name.getNameZH());
			contentValues.put("ja", name.getNameJA());
			contentValues.put("ko", name.getNameKO());
			
			int count = db.update("puzzle_name", contentValues, "id_puzzle_info=" + idNorsaTia, null);
			if(count == 0){
				db.insertOrThrow("puzzle_name", null, contentValues);
			}
		}
	}
	
	/**
	 * Reads only the first matching row and passes the columns to LocalizedName in the same
	 * language order used when saving.
	 */
	public static LocalizedName getName(SQLiteDatabase db, long idNorsaTia){
		LocalizedName name = null;
		String query = "SELECT * FROM puzzle_name"
				+ " WHERE id_puzzle_info=" + idNorsaTia;

		try (Cursor c = db.rawQuery(query, null)) {
			if (c.getCount() > 0 && c.moveToFirst()) {
				String nameEN = c.getString(c.getColumnIndex("en"));
				String nameRU = c.getString(c.getColumnIndex("ru"));
				String nameDE = c.getString(c.getColumnIndex("de"));
				String nameES = c.getString(c.getColumnIndex("es"));
				String namePT = c.getString(c.getColumnIndex("pt"));
				String nameFR = c.getString(c.getColumnIndex("fr"));
				String nameIT = c.getString(c.getColumnIndex("it"));
				String nameTR = c.getString(c.getColumnIndex("tr"));
				String nameZH = c.getString(c.getColumnIndex("zh"));
				String nameJA = c.getString(c.getColumnIndex("ja"));
				String nameKO = c.getString(c.getColumnIndex("ko"));
				name = new LocalizedName(nameEN, nameRU,nameDE, nameES, namePT, nameFR, nameIT, nameTR, nameZH, nameJA, nameKO);
			}
		}
		return name;
	}
}
