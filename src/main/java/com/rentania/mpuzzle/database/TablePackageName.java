/*
 * Stores each package's display name in eleven languages as one row, keyed by the row id of its
 * package_info row. TablePackageInfo calls saveName after it has replaced the package row and
 * knows that id, and calls getName while reading a package row to rebuild a LocalizedName.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class TablePackageName
{
	public static final String TABLE_NAME = "package_name";
	public static final String COLUMN_ID_PACKAGE_INFO = "id_package_info";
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
	 * The primary key on the package row id allows at most one name row per package.
	 */
	public static final String SQL_CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + " (" 
			+ COLUMN_ID_PACKAGE_INFO + " INTEGER, "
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
			+ "PRIMARY KEY (" + COLUMN_ID_PACKAGE_INFO + ")"  
			+ "FOREIGN KEY (" + COLUMN_ID_PACKAGE_INFO + ") REFERENCES " + TablePackageInfo.TABLE_NAME + " (" + TablePackageInfo.COLUMN_ID + ") ON DELETE CASCADE )" + ";";
	

	public static void saveName(SQLiteDatabase db, long id, LocalizedName name)
	{
		// A null name writes nothing and leaves any earlier name row in place.
		if(name == null)
		{
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(COLUMN_ID_PACKAGE_INFO, id);
		values.put(COLUMN_EN, name.getNameEN());
		values.put(COLUMN_RU, name.getNameRU());
		values.put(COLUMN_DE, name.getNameDE());
		values.put(COLUMN_ES, name.getNameES());
		values.put(COLUMN_PT, name.getNamePT());
		values.put(COLUMN_FR, name.getNameFR());
		values.put(COLUMN_IT, name.getNameIT());
		values.put(COLUMN_TR, name.getNameTR());
		values.put(COLUMN_ZH, name.getNameZH());
		values.put(COLUMN_JA, name.getNameJA());
		values.put(COLUMN_KO, name.getNameKO());
		
		// Because the package row id is the primary key, replace overwrites a previously saved
		// name instead of adding a second row.
		db.replace(TABLE_NAME, null, values);
	}
	
	public static LocalizedName getName(SQLiteDatabase db, long id) 
	{
		Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID_PACKAGE_INFO + "=" + id, null);
		LocalizedName localizedName = null;
		if(cursor.getCount() > 0 && cursor.moveToFirst())
		{
			// Positions 1 to 11 follow the column order of SQL_CREATE_TABLE; position 0 holds the
			// package row id.
			String nameEN = cursor.getString(1);
			String nameRU = cursor.getString(2);
			String nameDE = cursor.getString(3);
			String nameES = cursor.getString(4);
			String namePT = cursor.getString(5);
			String nameFR = cursor.getString(6);
			String nameIT = cursor.getString(7);
			String nameTR = cursor.getString(8);
			String nameZH = cursor.getString(9);
			String nameJA = cursor.getString(10);
			String nameKO = cursor.getString(11);
			
			localizedName = new LocalizedName(nameEN, nameRU,
											  nameDE, nameES, 
											  namePT, nameFR, 
											  nameIT, nameTR,
											  nameZH, nameJA, 
											  nameKO);
		}
		cursor.close();
		return localizedName;
	}
}
