/*
 * Stores a puzzle's description text in eleven language columns of one SQLite row keyed by the
 * puzzle id. saveDescription writes a LocalizedName with replace and getDescription reads it back
 * by column position, so the put order, the create order and the read positions must stay aligned.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentania.mpuzzle.android.puzzle.LocalizedName;

public class TablePuzzleDescription {

    public static final String TABLE_NAME = "puzzle_description";

    /**
     * Primary key of the row and a foreign key to puzzle_info id with ON DELETE CASCADE.
     */
    public static final String COLUMN_ID_PUZZLE = "id_puzzle_description";

    /**
     * One TEXT column per language code, in the same order as the LocalizedName getters and
     * constructor arguments used below.
     */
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

    /** Sql query string for puzzle_description table creation. */
    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_ID_PUZZLE + " INTEGER, "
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
            + "PRIMARY KEY (" + COLUMN_ID_PUZZLE + ")"
            + "FOREIGN KEY (" + COLUMN_ID_PUZZLE + ") REFERENCES "
            + "puzzle_info (id) ON DELETE CASCADE );";

    /**
     * Saves puzzle description to the database.
     *
     * @param db is the database
     * @param id is the id of the puzzle
     * @param description is the puzzle description
     */
    public static void saveDescription(SQLiteDatabase db, long id, LocalizedName description) {
        // A null description writes nothing, so any existing row for the id stays untouched.
        if(description == null)
            return;

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID_PUZZLE , id);
        cv.put(COLUMN_EN , description.getNameEN());
        cv.put(COLUMN_RU , description.getNameRU());
        cv.put(COLUMN_DE , description.getNameDE());
        cv.put(COLUMN_ES , description.getNameES());
        cv.put(COLUMN_PT , description.getNamePT());
        cv.put(COLUMN_FR , description.getNameFR());
        cv.put(COLUMN_IT , description.getNameIT());
        cv.put(COLUMN_TR , description.getNameTR());
        cv.put(COLUMN_ZH , description.getNameZH());
        cv.put(COLUMN_JA , description.getNameJA());
        cv.put(COLUMN_KO , description.getNameKO());

        // Replace deletes any row with the same id and inserts this one, so all eleven languages
        // are rewritten together and a null name is stored as NULL.
        db.replace(TABLE_NAME, null , cv);
    }

    /**
     * Retrieves puzzle description from the database by puzzle id.
     *
     * @param db database to retrieve description from
     * @param id id of the puzzle
     * @return puzzle description, or null if there is none
     */
    public static LocalizedName getDescription(SQLiteDatabase db, long id) {
        // The query matches on the primary key, so it returns at most one row.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID_PUZZLE + "=" + id, null);

        LocalizedName description = null;
        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
            // Positions 1 to 11 follow the create order en, ru, de, es, pt, fr, it, tr, zh, ja,
            // ko; column 0 is the id and is not read.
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

            description = new LocalizedName(nameEN, nameRU, nameDE, nameES, namePT, nameFR, nameIT, nameTR, nameZH, nameJA, nameKO);
        }

        cursor.close();
        return description;
    }
}
