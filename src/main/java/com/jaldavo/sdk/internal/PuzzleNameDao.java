/*
 * Reads and writes a puzzle's name in eleven languages in the puzzle_name table, keyed by the
 * id_puzzle_info column. readPuzzleName maps the language columns of the first matching row into a
 * LocalizedName, or returns null when no row matches. writePuzzleName updates the row for the id
 * and inserts one when no row was updated.
 */
package com.jaldavo.sdk.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class PuzzleNameDao {
    public static LocalizedName readPuzzleName(SQLiteDatabase database, long norsaTiaId) {
        String query = "SELECT * FROM puzzle_name WHERE id_puzzle_info=" + norsaTiaId;
        LocalizedName localizedName = null;
        // The cursor is closed on both paths. On an exception, a failure while closing is attached
        // as suppressed and the original exception is rethrown.
        Cursor rawQuery = database.rawQuery(query, null);
        try {
            // Only the first row is used, even if several rows share the id; values are read by
            // column name, so column order does not matter.
            if (rawQuery.getCount() > 0 && rawQuery.moveToFirst()) {
                String en = rawQuery.getString(rawQuery.getColumnIndex("en"));
                String ru = rawQuery.getString(rawQuery.getColumnIndex("ru"));
                String de = rawQuery.getString(rawQuery.getColumnIndex("de"));
                String es = rawQuery.getString(rawQuery.getColumnIndex("es"));
                String pt = rawQuery.getString(rawQuery.getColumnIndex("pt"));
                String fr = rawQuery.getString(rawQuery.getColumnIndex("fr"));
                String it = rawQuery.getString(rawQuery.getColumnIndex("it"));
                String tr = rawQuery.getString(rawQuery.getColumnIndex("tr"));
                String zh = rawQuery.getString(rawQuery.getColumnIndex("zh"));
                String ja = rawQuery.getString(rawQuery.getColumnIndex("ja"));
                String ko = rawQuery.getString(rawQuery.getColumnIndex("ko"));
                localizedName = new LocalizedName(en, ru, de, es, pt, fr, it, tr, zh, ja, ko);
            }
        } catch (Throwable e) {
            if (rawQuery != null) {
                try {
                    rawQuery.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
            }
            throw e;
        }
        rawQuery.close();
        return localizedName;
    }

    public static void writePuzzleName(SQLiteDatabase database, long norsaTiaId, LocalizedName localizedName) {
        // A null name writes nothing.
        if (localizedName != null) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("id_puzzle_info", Long.valueOf(norsaTiaId));
            contentValues.put("en", localizedName.getNameEN());
            contentValues.put("ru", localizedName.getNameRU());
            contentValues.put("de", localizedName.getNameDE());
            contentValues.put("es", localizedName.getNameES());
            contentValues.put("pt", localizedName.getNamePT());
            contentValues.put("fr", localizedName.getNameFR());
            contentValues.put("it", localizedName.getNameIT());
            contentValues.put("tr", localizedName.getNameTR());
            contentValues.put("zh", localizedName.getNameZH());
            contentValues.put("ja", localizedName.getNameJA());
            contentValues.put("ko", localizedName.getNameKO());
            // update returns the number of rows changed. Zero means no row exists yet, so the same
            // values are inserted, and insertOrThrow throws if that insert fails. For example, the
            // first write for id 7 inserts and later writes update.
            if (database.update("puzzle_name", contentValues, "id_puzzle_info=" + norsaTiaId, null) == 0) {
                database.insertOrThrow("puzzle_name", null, contentValues);
            }
        }
    }
}
