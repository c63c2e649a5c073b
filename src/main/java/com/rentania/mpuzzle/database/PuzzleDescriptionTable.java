/*
 * Loads and stores a puzzle's localized description in the puzzle_description table, which has one
 * row per id and a column for each of eleven language codes. getDescription maps the row to a
 * LocalizedName, and saveDescription writes one back by updating first and inserting only when no
 * row matched.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class PuzzleDescriptionTable {
    /**
     * Returns the LocalizedName built from the row with this id, or null when no such row exists.
     * If several rows share the id, only the first is read.
     */
    public static LocalizedName getDescription(SQLiteDatabase database, long id) {
        String query = "SELECT * FROM puzzle_description WHERE id_puzzle_description=" + id;

        LocalizedName description = null;

        try (final Cursor cursor = database.rawQuery(query, null)) {
            // The getCount check and the moveToFirst check both guard the empty result, so
            // description stays null when nothing matches.
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    final String en = cursor.getString(cursor.getColumnIndex("en"));
                    final String ru = cursor.getString(cursor.getColumnIndex("ru"));
                    final String de = cursor.getString(cursor.getColumnIndex("de"));
                    final String es = cursor.getString(cursor.getColumnIndex("es"));
                    final String pt = cursor.getString(cursor.getColumnIndex("pt"));
                    final String fr = cursor.getString(cursor.getColumnIndex("fr"));
                    final String it = cursor.getString(cursor.getColumnIndex("it"));
                    final String tr = cursor.getString(cursor.getColumnIndex("tr"));
                    final String zh = cursor.getString(cursor.getColumnIndex("zh"));
                    final String ja = cursor.getString(cursor.getColumnIndex("ja"));
                    final String ko = cursor.getString(cursor.getColumnIndex("ko"));

                    description = new LocalizedName(
                            en,
                            ru,
                            de,
                            es,
                            pt,
                            fr,
                            it,
                            tr,
                            zh,
                            ja,
                            ko
                    );
                }
            }
        }

        return description;
    }

    /**
     * Writes all eleven language columns for the given id; a null description writes nothing.
     * Because the row is updated when present, calling this twice for the same id does not add a
     * second row.
     */
    public static void saveDescription(SQLiteDatabase database, long id, LocalizedName description) {
        if (description == null) {
            return;
        }

        final ContentValues cv = new ContentValues();
        cv.put("id_puzzle_description", id);
        cv.put("en", description.getNameEN());
        cv.put("ru", description.getNameRU());
        cv.put("de", description.getNameDE());
        cv.put("es", description.getNameES());
        cv.put("pt", description.getNamePT());
        cv.put("fr", description.getNameFR());
        cv.put("it", description.getNameIT());
        cv.put("tr", description.getNameTR());
        cv.put("zh", description.getNameZH());
        cv.put("ja", description.getNameJA());
        cv.put("ko", description.getNameKO());

        // The update is tried first, and the insert runs only when it changed zero rows. An insert
        // failure throws instead of being ignored.
        int affectedRows = database.update("puzzle_description", cv, "id_puzzle_description=" + id, null);
        if (affectedRows == 0) {
            database.insertOrThrow("puzzle_description", null, cv);
        }
    }
}
