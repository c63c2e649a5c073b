/*
 * Defines the SQLite table of recent image strings and writes to it through a SQLiteOpenHelper.
 * Each row holds an autoincrement id, the text and the insertion time in milliseconds. save first
 * removes every row whose text matches, then inserts a fresh one, so a repeated text ends up as
 * one row stamped with the latest time. Every operation opens the writable database and closes it
 * before returning.
 */
package com.rentania.utils.recentImages;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.List;

public class RecentImagesContract {

    private static final String COMMA_SEP = ",";

    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";

    /**
     * Nothing in the schema keeps text unique; only the delete-then-insert in save keeps one row
     * per text.
     */
    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + RecentImagesEntry.TABLE_NAME + " (" +
                    RecentImagesEntry._ID 					+ " INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" 			+ COMMA_SEP +
                    RecentImagesEntry.COLUMN_NAME_TEXT 		+ TEXT_TYPE     											+ COMMA_SEP +
                    RecentImagesEntry.COLUMN_NAME_TIME 		+ INTEGER_TYPE  											+
            " )";

    public static final String SQL_DELETE_TABLE =
            "DROP TABLE IF EXISTS " + RecentImagesEntry.TABLE_NAME;

    public static abstract class RecentImagesEntry implements BaseColumns {
        public static final String TABLE_NAME = "RecentImages";

        public static final String COLUMN_NAME_TEXT  = "text";
        public static final String COLUMN_NAME_TIME  = "time";
    }

    public static void save(SQLiteOpenHelper dbHelper, String text) {
    	// delete opens and closes the database itself, so the insert below reopens it.
    	delete(dbHelper, text);
    	
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = toContentValues(text);
        db.insert(RecentImagesContract.RecentImagesEntry.TABLE_NAME, null, values);
        
        db.close();
    }
    
    public static void delete(SQLiteOpenHelper dbHelper, String text) {
    	SQLiteDatabase db = dbHelper.getWritableDatabase();
    	db.delete(RecentImagesContract.RecentImagesEntry.TABLE_NAME,
    			RecentImagesContract.RecentImagesEntry.COLUMN_NAME_TEXT + " = ?", new String[] {text});
    	db.close();
    }
    
    /**
     * The time column gets the wall-clock milliseconds at the moment the values are built.
     */
    private static ContentValues toContentValues(String text) {
        ContentValues values = new ContentValues();
        values.put(RecentImagesContract.RecentImagesEntry.COLUMN_NAME_TEXT, text);
        values.put(RecentImagesContract.RecentImagesEntry.COLUMN_NAME_TIME, System.currentTimeMillis());
        return values;
    }

	/**
	 * Each item opens and closes the database once; an empty list touches nothing.
	 */
	public static void delete(SQLiteOpenHelper dbHelper, List<String> images) {
		for(String image : images) {
			delete(dbHelper, image);
		}
	}
}
