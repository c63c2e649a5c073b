/*
 * Records a text value in the RecentImages table with the time it was saved. Each save first
 * deletes any rows with the same text, so a value appears once and carries only its latest time.
 */
package com.rentania.utils.recentImages;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class RecentImagesSaver {
    private final RecentImagesDatabaseHelper dbHelper;

    public RecentImagesSaver(Context context) {
        dbHelper = new RecentImagesDatabaseHelper(context);
    }

    public void save(String text) {
        // A database is opened for every call and closed at the end of it. The SQLiteDatabase
        // insert call reports failure by returning -1, which this method ignores.
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        String queryRemovePreviousEntries = "DELETE FROM RecentImages WHERE text = ?";
        db.execSQL(queryRemovePreviousEntries, new Object[]{text});

        db.insert("RecentImages", null, toContentValues(text));
        db.close();
    }

    private ContentValues toContentValues(String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        // The time is stored as milliseconds since the epoch.
        values.put("time", System.currentTimeMillis());
        return values;
    }
}
