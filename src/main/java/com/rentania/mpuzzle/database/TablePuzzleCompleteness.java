/*
 * Persists per-puzzle progress in one SQLite row keyed by the puzzle info id. For each grid size
 * the row holds a completed flag, a progress value and a save file path, each in a plain and a
 * rotation variant, plus the last difficulty played. Reads go through getPuzzleCompleteness(db,
 * id), which serves a static cache first and otherwise parses the row by fixed column positions.
 * Saves put the object into the same cache and then rewrite the whole row with replace. Three
 * private name lookups map a DifficultyLevel and rotation flag to column names for saving and
 * counting, and updateSaveFilePath edits one path and evicts the cached entry.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.rentania.mpuzzle.android.game.DifficultyLevel;
import com.rentania.mpuzzle.android.puzzle.PuzzleCompleteness;

import java.util.List;

/**
 * Has only static members; callers pass the SQLiteDatabase into each call and the class keeps no
 * reference to it.
 */
public class TablePuzzleCompleteness {

    public static final String TABLE_NAME = "puzzle_completeness";

    /**
     * Primary key of the row and a foreign key to puzzle_info id, so deleting the puzzle_info row
     * removes this row through ON DELETE CASCADE when SQLite enforces foreign keys.
     */
    public static final String COLUMN_ID_PUZZLE_INFO = "id_puzzle_info";

    /**
     * For each size the four columns hold, in order, the completed flag and progress for the plain
     * mode and then for the rotation mode; a completed flag reads as true when its stored value is
     * non-zero.
     */
    public static final String COLUMN_DIFF_12 = "diff_12";
    public static final String COLUMN_DIFF_12_ROTATION = "diff_12_rotation";
    public static final String COLUMN_DIFF_12_PROGRESS = "diff_12_progress";
    public static final String COLUMN_DIFF_12_PROGRESS_ROTATION = "diff_12_progress_rotation";

    public static final String COLUMN_DIFF_24 = "diff_24";
    public static final String COLUMN_DIFF_24_ROTATION = "diff_24_rotation";
    public static final String COLUMN_DIFF_24_PROGRESS = "diff_24_progress";
    public static final String COLUMN_DIFF_24_PROGRESS_ROTATION = "diff_24_progress_rotation";

    public static final String COLUMN_DIFF_35 = "diff_35";
    public static final String COLUMN_DIFF_35_ROTATION = "diff_35_rotation";
    public static final String COLUMN_DIFF_35_PROGRESS = "diff_35_progress";
    public static final String COLUMN_DIFF_35_PROGRESS_ROTATION = "diff_35_progress_rotation";

    public static final String COLUMN_DIFF_70 = "diff_70";
    public static final String COLUMN_DIFF_70_ROTATION = "diff_70_rotation";
    public static final String COLUMN_DIFF_70_PROGRESS = "diff_70_progress";
    public static final String COLUMN_DIFF_70_PROGRESS_ROTATION = "diff_70_progress_rotation";

    public static final String COLUMN_DIFF_140 = "diff_140";
    public static final String COLUMN_DIFF_140_ROTATION = "diff_140_rotation";
    public static final String COLUMN_DIFF_140_PROGRESS = "diff_140_progress";
    public static final String COLUMN_DIFF_140_PROGRESS_ROTATION = "diff_140_progress_rotation";

    public static final String COLUMN_DIFF_280 = "diff_280";
    public static final String COLUMN_DIFF_280_ROTATION = "diff_280_rotation";
    public static final String COLUMN_DIFF_280_PROGRESS = "diff_280_progress";
    public static final String COLUMN_DIFF_280_PROGRESS_ROTATION = "diff_280_progress_rotation";

    public static final String COLUMN_DIFF_630 = "diff_630";
    public static final String COLUMN_DIFF_630_ROTATION = "diff_630_rotation";
    public static final String COLUMN_DIFF_630_PROGRESS = "diff_630_progress";
    public static final String COLUMN_DIFF_630_PROGRESS_ROTATION = "diff_630_progress_rotation";

    /**
     * Save columns are TEXT and hold the save file path per size and mode; unlike the flag and
     * progress names they are package-private.
     */
    static final String COLUMN_DIFF_24_SAVE = "diff_24_save";
    static final String COLUMN_DIFF_24_ROTATION_SAVE = "diff_24_rotation_save";

    static final String COLUMN_DIFF_35_SAVE = "diff_35_save";
    static final String COLUMN_DIFF_35_ROTATION_SAVE = "diff_35_rotation_save";

    static final String COLUMN_DIFF_70_SAVE = "diff_70_save";
    static final String COLUMN_DIFF_70_ROTATION_SAVE = "diff_70_rotation_save";

    static final String COLUMN_DIFF_140_SAVE = "diff_140_save";
    static final String COLUMN_DIFF_140_ROTATION_SAVE = "diff_140_rotation_save";

    static final String COLUMN_DIFF_280_SAVE = "diff_280_save";
    static final String COLUMN_DIFF_280_ROTATION_SAVE = "diff_280_rotation_save";

    static final String COLUMN_DIFF_630_SAVE = "diff_630_save";
    static final String COLUMN_DIFF_630_ROTATION_SAVE = "diff_630_rotation_save";

    static final String COLUMN_DIFF_12_SAVE = "diff_12_save";
    static final String COLUMN_DIFF_12_ROTATION_SAVE = "diff_12_rotation_save";

    /**
     * Holds the value of getLastDifficulty as an integer, which the reader passes to the
     * PuzzleCompleteness constructor unchanged.
     */
    static final String COLUMN_DIFF_LAST = "column_diff_last";

    /** Column index. */
    public static final int COLUMN_ID_PUZZLE_INFO_INDEX = 0;

    /**
     * Positions follow SQL_CREATE_TABLE exactly, because getPuzzleCompleteness(Cursor) reads
     * SELECT * results by position: the 24 to 630 groups fill 1 to 24, their save paths 25 to 36,
     * the last difficulty 37, and the 12 group, placed after it in the create statement, 38 to 43.
     * Reordering columns there means changing these values too.
     */
    public static final int COLUMN_DIFF_24_INDEX = 1;
    public static final int COLUMN_DIFF_24_ROTATION_INDEX = 2;
    public static final int COLUMN_DIFF_24_PROGRESS_INDEX = 3;
    public static final int COLUMN_DIFF_24_PROGRESS_ROTATION_INDEX = 4;

    public static final int COLUMN_DIFF_35_INDEX = 5;
    public static final int COLUMN_DIFF_35_ROTATION_INDEX = 6;
    public static final int COLUMN_DIFF_35_PROGRESS_INDEX = 7;
    public static final int COLUMN_DIFF_35_PROGRESS_ROTATION_INDEX = 8;

    public static final int COLUMN_DIFF_70_INDEX = 9;
    public static final int COLUMN_DIFF_70_ROTATION_INDEX = 10;
    public static final int COLUMN_DIFF_70_PROGRESS_INDEX = 11;
    public static final int COLUMN_DIFF_70_PROGRESS_ROTATION_INDEX = 12;

    public static final int COLUMN_DIFF_140_INDEX = 13;
    public static final int COLUMN_DIFF_140_ROTATION_INDEX = 14;
    public static final int COLUMN_DIFF_140_PROGRESS_INDEX = 15;
    public static final int COLUMN_DIFF_140_PROGRESS_ROTATION_INDEX = 16;

    public static final int COLUMN_DIFF_280_INDEX = 17;
    public static final int COLUMN_DIFF_280_ROTATION_INDEX = 18;
    public static final int COLUMN_DIFF_280_PROGRESS_INDEX = 19;
    public static final int COLUMN_DIFF_280_PROGRESS_ROTATION_INDEX = 20;

    public static final int COLUMN_DIFF_630_INDEX = 21;
    public static final int COLUMN_DIFF_630_ROTATION_INDEX = 22;
    public static final int COLUMN_DIFF_630_PROGRESS_INDEX = 23;
    public static final int COLUMN_DIFF_630_PROGRESS_ROTATION_INDEX = 24;

    static final int COLUMN_DIFF_24_SAVE_INDEX = 25;
    static final int COLUMN_DIFF_24_ROTATION_SAVE_INDEX = 26;

    static final int COLUMN_DIFF_35_SAVE_INDEX = 27;
    static final int COLUMN_DIFF_35_ROTATION_SAVE_INDEX = 28;

    static final int COLUMN_DIFF_70_SAVE_INDEX = 29;
    static final int COLUMN_DIFF_70_ROTATION_SAVE_INDEX = 30;

    static final int COLUMN_DIFF_140_SAVE_INDEX = 31;
    static final int COLUMN_DIFF_140_ROTATION_SAVE_INDEX = 32;

    static final int COLUMN_DIFF_280_SAVE_INDEX = 33;
    static final int COLUMN_DIFF_280_ROTATION_SAVE_INDEX = 34;

    static final int COLUMN_DIFF_630_SAVE_INDEX = 35;
    static final int COLUMN_DIFF_630_ROTATION_SAVE_INDEX = 36;

    static final int COLUMN_DIFF_LAST_INDEX = 37;

    public static final int COLUMN_DIFF_12_INDEX = 38;
    public static final int COLUMN_DIFF_12_ROTATION_INDEX = 39;
    public static final int COLUMN_DIFF_12_PROGRESS_INDEX = 40;
    public static final int COLUMN_DIFF_12_PROGRESS_ROTATION_INDEX = 41;

    static final int COLUMN_DIFF_12_SAVE_INDEX = 42;
    static final int COLUMN_DIFF_12_ROTATION_SAVE_INDEX = 43;

    /**
     * Static and keyed by the puzzle id cast to int, so it is shared by every SQLiteDatabase
     * passed in. Entries are added or replaced, and dropped when a save path is updated.
     */
    private static final SparseArray<PuzzleCompleteness> CACHE = new SparseArray<>();

    /** Sql query string for puzzle_completeness table creation. */
    public static final String SQL_CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME + " ("
            + COLUMN_ID_PUZZLE_INFO + " INTEGER NOT NULL, "

            + COLUMN_DIFF_24 + " INTEGER , "
            + COLUMN_DIFF_24_ROTATION + " INTEGER , "
            + COLUMN_DIFF_24_PROGRESS + " INTEGER , "
            + COLUMN_DIFF_24_PROGRESS_ROTATION + " INTEGER , "

            + COLUMN_DIFF_35 + " INTEGER, "
            + COLUMN_DIFF_35_ROTATION + " INTEGER, "
            + COLUMN_DIFF_35_PROGRESS + " INTEGER, "
            + COLUMN_DIFF_35_PROGRESS_ROTATION + " INTEGER, "

            + COLUMN_DIFF_70 + " INTEGER, "
            + COLUMN_DIFF_70_ROTATION + " INTEGER, "
            + COLUMN_DIFF_70_PROGRESS + " INTEGER, "
            + COLUMN_DIFF_70_PROGRESS_ROTATION + " INTEGER, "

            + COLUMN_DIFF_140 + " INTEGER, "
            + COLUMN_DIFF_140_ROTATION + " INTEGER, "
            + COLUMN_DIFF_140_PROGRESS + " INTEGER, "
            + COLUMN_DIFF_140_PROGRESS_ROTATION + " INTEGER, "

            + COLUMN_DIFF_280 + " INTEGER, "
            + COLUMN_DIFF_280_ROTATION + " INTEGER, "
            + COLUMN_DIFF_280_PROGRESS + " INTEGER, "
            + COLUMN_DIFF_280_PROGRESS_ROTATION + " INTEGER, "

            + COLUMN_DIFF_630 + " INTEGER, "
            + COLUMN_DIFF_630_ROTATION + " INTEGER, "
            + COLUMN_DIFF_630_PROGRESS + " INTEGER, "
            + COLUMN_DIFF_630_PROGRESS_ROTATION + " INTEGER, "

            + COLUMN_DIFF_24_SAVE + " TEXT , "
            + COLUMN_DIFF_24_ROTATION_SAVE + " TEXT , "

            + COLUMN_DIFF_35_SAVE + " TEXT , "
            + COLUMN_DIFF_35_ROTATION_SAVE + " TEXT , "

            + COLUMN_DIFF_70_SAVE + " TEXT , "
            + COLUMN_DIFF_70_ROTATION_SAVE + " TEXT , "

            + COLUMN_DIFF_140_SAVE + " TEXT , "
            + COLUMN_DIFF_140_ROTATION_SAVE + " TEXT , "

            + COLUMN_DIFF_280_SAVE + " TEXT , "
            + COLUMN_DIFF_280_ROTATION_SAVE + " TEXT , "

            + COLUMN_DIFF_630_SAVE + " TEXT , "
            + COLUMN_DIFF_630_ROTATION_SAVE + " TEXT , "

            + COLUMN_DIFF_LAST + " INTEGER, "

            + COLUMN_DIFF_12 + " INTEGER , "
            + COLUMN_DIFF_12_ROTATION + " INTEGER , "
            + COLUMN_DIFF_12_PROGRESS + " INTEGER , "
            + COLUMN_DIFF_12_PROGRESS_ROTATION + " INTEGER , "
            + COLUMN_DIFF_12_SAVE + " TEXT , "
            + COLUMN_DIFF_12_ROTATION_SAVE + " TEXT , "

            + "PRIMARY KEY (" + COLUMN_ID_PUZZLE_INFO + "), "
            + "FOREIGN KEY (" + COLUMN_ID_PUZZLE_INFO + ") REFERENCES puzzle_info (id) ON DELETE CASCADE );";

    /**
     * A cache hit returns the cached object itself, so later callers for the same id get the same
     * instance. On a miss the row is queried; a found row is parsed and cached, while a missing
     * row yields a fresh PuzzleCompleteness(id) that is neither cached nor written.
     */
    public static PuzzleCompleteness getPuzzleCompleteness(SQLiteDatabase db, long id) {
        PuzzleCompleteness completeness = CACHE.get((int) id);
        if(completeness != null) {
            return completeness;
        }

        // The long id is concatenated as digits and the column is the primary key, so the query
        // returns at most one row.
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_ID_PUZZLE_INFO + "=" + id, null);

        // Both checks must pass before reading; an empty result leaves completeness null for the
        // fallback below.
        if(cursor.getCount() > 0 && cursor.moveToFirst()) {
            completeness = getPuzzleCompleteness(cursor);
            CACHE.put((int) id, completeness);
        }

        cursor.close();
        // The fallback is not cached here, so the first savePuzzleCompleteness for this id is what
        // puts an entry into CACHE.
        if(completeness == null)
            completeness = new PuzzleCompleteness(id);

        return completeness;
    }

    /**
     * Reads the row at the cursor's current position, so the caller must already have moved onto a
     * row of a SELECT * over this table; the method neither moves nor closes the cursor. Each of
     * the seven sizes yields a plain and a rotation Item from its completed flag, progress and
     * save path.
     */
    @NonNull
    public static PuzzleCompleteness getPuzzleCompleteness(Cursor cursor) {
        // Column 0 is the id, the same position as COLUMN_ID_PUZZLE_INFO_INDEX.
        long id = cursor.getLong(0);

        // Any non-zero stored value counts as completed; for example 1 gives true and 0 gives
        // false.
        boolean completedDiff12 = cursor.getInt(COLUMN_DIFF_12_INDEX) != 0;
        boolean completedDiff12Rotation = cursor.getInt(COLUMN_DIFF_12_ROTATION_INDEX) != 0;
        int progressPercentDiff12 = cursor.getInt(COLUMN_DIFF_12_PROGRESS_INDEX);
        int progressPercentDiff12Rotation = cursor.getInt(COLUMN_DIFF_12_PROGRESS_ROTATION_INDEX);

        boolean completedDiff24 = cursor.getInt(COLUMN_DIFF_24_INDEX) != 0;
        boolean completedDiff24Rotation = cursor.getInt(COLUMN_DIFF_24_ROTATION_INDEX) != 0;
        int progressDiff24 = cursor.getInt(COLUMN_DIFF_24_PROGRESS_INDEX);
        int progressDiff24Rotation = cursor.getInt(COLUMN_DIFF_24_PROGRESS_ROTATION_INDEX);

        boolean completedDiff35 = cursor.getInt(COLUMN_DIFF_35_INDEX) != 0;
        boolean completedDiff35Rotation = cursor.getInt(COLUMN_DIFF_35_ROTATION_INDEX) != 0;
        int progressDiff35 = cursor.getInt(COLUMN_DIFF_35_PROGRESS_INDEX);
        int progressDiff35Rotation = cursor.getInt(COLUMN_DIFF_35_PROGRESS_ROTATION_INDEX);

        boolean completedDiff70 = cursor.getInt(COLUMN_DIFF_70_INDEX) != 0;
        boolean completedDiff70Rotation = cursor.getInt(COLUMN_DIFF_70_ROTATION_INDEX) != 0;
        int progressDiff70 = cursor.getInt(COLUMN_DIFF_70_PROGRESS_INDEX);
        int progressDiff70Rotation = cursor.getInt(COLUMN_DIFF_70_PROGRESS_ROTATION_INDEX);

        boolean completedDiff140 = cursor.getInt(COLUMN_DIFF_140_INDEX) != 0;
        boolean completedDiff140Rotation = cursor.getInt(COLUMN_DIFF_140_ROTATION_INDEX) != 0;
        int progressDiff140 = cursor.getInt(COLUMN_DIFF_140_PROGRESS_INDEX);
        int progressDiff140Rotation = cursor.getInt(COLUMN_DIFF_140_PROGRESS_ROTATION_INDEX);

        boolean completedDiff280 = cursor.getInt(COLUMN_DIFF_280_INDEX) != 0;
        boolean completedDiff280Rotation = cursor.getInt(COLUMN_DIFF_280_ROTATION_INDEX) != 0;
        int progressDiff280 = cursor.getInt(COLUMN_DIFF_280_PROGRESS_INDEX);
        int progressDiff280Rotation = cursor.getInt(COLUMN_DIFF_280_PROGRESS_ROTATION_INDEX);

        boolean completedDiff630 = cursor.getInt(COLUMN_DIFF_630_INDEX) != 0;
        boolean completedDiff630Rotation = cursor.getInt(COLUMN_DIFF_630_ROTATION_INDEX) != 0;
        int progressDiff630 = cursor.getInt(COLUMN_DIFF_630_PROGRESS_INDEX);
        int progressDiff630Rotation = cursor.getInt(COLUMN_DIFF_630_PROGRESS_ROTATION_INDEX);

        // Save paths are passed on as stored strings and are null where the column holds NULL.
        String saveFileDiff12 = cursor.getString(COLUMN_DIFF_12_SAVE_INDEX);
        String saveFileDiff12Rotation = cursor.getString(COLUMN_DIFF_12_ROTATION_SAVE_INDEX);

        String saveFileDiff24 = cursor.getString(COLUMN_DIFF_24_SAVE_INDEX);
        String saveFileDiff24Rotation = cursor.getString(COLUMN_DIFF_24_ROTATION_SAVE_INDEX);

        String saveFileDiff35 = cursor.getString(COLUMN_DIFF_35_SAVE_INDEX);
        String saveFileDiff35Rotation = cursor.getString(COLUMN_DIFF_35_ROTATION_SAVE_INDEX);

        String saveFileDiff70 = cursor.getString(COLUMN_DIFF_70_SAVE_INDEX);
        String saveFileDiff70Rotation = cursor.getString(COLUMN_DIFF_70_ROTATION_SAVE_INDEX);

        String saveFileDiff140 = cursor.getString(COLUMN_DIFF_140_SAVE_INDEX);
        String saveFileDiff140Rotation = cursor.getString(COLUMN_DIFF_140_ROTATION_SAVE_INDEX);

        String saveFileDiff280 = cursor.getString(COLUMN_DIFF_280_SAVE_INDEX);
        String saveFileDiff280Rotation = cursor.getString(COLUMN_DIFF_280_ROTATION_SAVE_INDEX);

        String saveFileDiff630 = cursor.getString(COLUMN_DIFF_630_SAVE_INDEX);
        String saveFileDiff630Rotation = cursor.getString(COLUMN_DIFF_630_ROTATION_SAVE_INDEX);

        int lastDiff = cursor.getInt(COLUMN_DIFF_LAST_INDEX);

        PuzzleCompleteness.Item itemDiif12 = new PuzzleCompleteness.Item(completedDiff12, progressPercentDiff12, saveFileDiff12);
        PuzzleCompleteness.Item itemDiif12Rotation = new PuzzleCompleteness.Item(completedDiff12Rotation, progressPercentDiff12Rotation, saveFileDiff12Rotation);

        PuzzleCompleteness.Item itemDiff24 = new PuzzleCompleteness.Item(completedDiff24, progressDiff24, saveFileDiff24);
        PuzzleCompleteness.Item itemDiff24Rotation = new PuzzleCompleteness.Item(completedDiff24Rotation, progressDiff24Rotation, saveFileDiff24Rotation);

        PuzzleCompleteness.Item itemDiff35 = new PuzzleCompleteness.Item(completedDiff35, progressDiff35, saveFileDiff35);
        PuzzleCompleteness.Item itemDiff35Rotation = new PuzzleCompleteness.Item(completedDiff35Rotation, progressDiff35Rotation, saveFileDiff35Rotation);

        PuzzleCompleteness.Item itemDiff70 = new PuzzleCompleteness.Item(completedDiff70, progressDiff70, saveFileDiff70);
        PuzzleCompleteness.Item itemDiff70Rotation = new PuzzleCompleteness.Item(completedDiff70Rotation, progressDiff70Rotation, saveFileDiff70Rotation);

        PuzzleCompleteness.Item itemDiff140 = new PuzzleCompleteness.Item(completedDiff140, progressDiff140, saveFileDiff140);
        PuzzleCompleteness.Item itemDiff140Rotation = new PuzzleCompleteness.Item(completedDiff140Rotation, progressDiff140Rotation, saveFileDiff140Rotation);

        PuzzleCompleteness.Item itemDiff280 = new PuzzleCompleteness.Item(completedDiff280, progressDiff280, saveFileDiff280);
        PuzzleCompleteness.Item itemDiff280Rotation = new PuzzleCompleteness.Item(completedDiff280Rotation, progressDiff280Rotation, saveFileDiff280Rotation);

        PuzzleCompleteness.Item itemDiff630 = new PuzzleCompleteness.Item(completedDiff630, progressDiff630, saveFileDiff630);
        PuzzleCompleteness.Item itemDiff630Rotation = new PuzzleCompleteness.Item(completedDiff630Rotation, progressDiff630Rotation, saveFileDiff630Rotation);

        // The argument order is id, last difficulty, then plain and rotation pairs from 12 up to
        // 630; swapping two pairs would attach progress to the wrong size.
        return new PuzzleCompleteness(
                id, lastDiff,
                itemDiif12, itemDiif12Rotation,
                itemDiff24, itemDiff24Rotation,
                itemDiff35, itemDiff35Rotation,
                itemDiff70, itemDiff70Rotation,
                itemDiff140, itemDiff140Rotation,
                itemDiff280, itemDiff280Rotation,
                itemDiff630, itemDiff630Rotation);
    }

    /**
     * A null argument writes nothing and leaves the cache as it was. Otherwise the object is
     * cached, every column the loop names is collected into one ContentValues, and the row is
     * written with replace.
     */
    public static void savePuzzleCompleteness(SQLiteDatabase db, PuzzleCompleteness completeness) {
        if(completeness == null)
            return;

        // Cached before the database write, so the cache holds this object even if the write
        // fails.
        CACHE.put((int) completeness.getIdNorsaTia(), completeness);

        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ID_PUZZLE_INFO, completeness.getIdNorsaTia());

        for(DifficultyLevel diff : DifficultyLevel.values()) {
            // i of 0 writes the rotation columns and i of 1 the plain ones; for KID that is
            // diff_12_rotation, diff_12_progress_rotation and diff_12_rotation_save first, then
            // diff_12, diff_12_progress and diff_12_save.
            for(int i = 0; i < 2; i++) {
                boolean rotation = i == 0;
                cv.put(getCompletenessColumnName(diff, rotation), completeness.isCompleted(diff, rotation));
                cv.put(getProgressColumnName(diff, rotation), completeness.getProgress(diff, rotation));
                cv.put(getSaveColumnName(diff, rotation), completeness.getSaveFile(diff, rotation));
            }
        }
        cv.put(COLUMN_DIFF_LAST, completeness.getLastDifficulty());

        // SQLite REPLACE deletes the old row with the same primary key and inserts a new one, so
        // any column not put above is stored as NULL rather than kept.
        db.replace(TABLE_NAME, null, cv);
    }

    /**
     * Counts rows whose chosen flag column is above zero. includeRotated picks the rotation column
     * instead of the plain one rather than adding it, and NULL values fail the comparison; for
     * example BEGINNER with true queries diff_35_rotation>0.
     */
    public static int getCompletedPuzzlesCount(SQLiteDatabase db, DifficultyLevel level, boolean includeRotated) {
         return getCount(db, "SELECT 1 FROM " + TABLE_NAME + " WHERE " + getCompletenessColumnName(level, includeRotated) + ">0");
    }

    /**
     * Counts rows completed in either mode at any listed difficulty by summing every plain and
     * rotation flag and testing the sum above zero. For KID and MASTER the condition is diff_12 +
     * diff_12_rotation + diff_280 + diff_280_rotation > 0. In SQL a NULL term makes the whole sum
     * NULL, so such a row is not counted.
     */
    public static int getCompletedPuzzlesCountAtDifficulties(SQLiteDatabase db, List<DifficultyLevel> puzzleDifficulties) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("SELECT 1 ");
        stringBuilder.append("FROM ");
        stringBuilder.append(TABLE_NAME);
        stringBuilder.append(" WHERE ");

        // The list must not be empty, since the WHERE clause would then hold only the comparison
        // with no left operand.
        for (int i = 0; i < puzzleDifficulties.size(); i++) {
            DifficultyLevel diff = puzzleDifficulties.get(i);
            stringBuilder.append(getCompletenessColumnName(diff, false));
            stringBuilder.append(" + ");
            stringBuilder.append(getCompletenessColumnName(diff, true));

            // The separator is added only between difficulties, so the expression never ends with
            // a trailing plus.
            if(i < puzzleDifficulties.size() - 1)
                stringBuilder.append(" + ");
        }
        stringBuilder.append(" > 0");

        return getCount(db, stringBuilder.toString());
    }

    /**
     * Maps a level and mode to its completed-flag column: KID uses the 12 columns, BEGINNER 35,
     * ADVANCED 70, PROFESSIONAL 140, MASTER 280 and GRANDMASTER 630, with isRotated choosing the
     * rotation variant.
     */
    private static String getCompletenessColumnName(DifficultyLevel level, boolean isRotated) {
        switch (level) {
            case KID:
                if(isRotated)
                    return COLUMN_DIFF_12_ROTATION;
                return COLUMN_DIFF_12;

            case BEGINNER:
                if(isRotated)
                    return COLUMN_DIFF_35_ROTATION;
                return COLUMN_DIFF_35;

            case ADVANCED:
                if(isRotated)
                    return COLUMN_DIFF_70_ROTATION;
                return COLUMN_DIFF_70;

            case PROFESSIONAL:
                if(isRotated)
                    return COLUMN_DIFF_140_ROTATION;
                return COLUMN_DIFF_140;

            case MASTER:
                if(isRotated)
                    return COLUMN_DIFF_280_ROTATION;
                return COLUMN_DIFF_280;

            case GRANDMASTER:
                if(isRotated)
                    return COLUMN_DIFF_630_ROTATION;
                return COLUMN_DIFF_630;

            default:
                return null;
        }
    }

    /**
     * Uses the same level mapping as getCompletenessColumnName and returns the progress column for
     * the mode.
     */
    private static String getProgressColumnName(DifficultyLevel level, boolean isRotated) {
        switch (level) {
            case KID:
                if(isRotated)
                    return COLUMN_DIFF_12_PROGRESS_ROTATION;
                return COLUMN_DIFF_12_PROGRESS;

            case BEGINNER:
                if(isRotated)
                    return COLUMN_DIFF_35_PROGRESS_ROTATION;
                return COLUMN_DIFF_35_PROGRESS;

            case ADVANCED:
                if(isRotated)
                    return COLUMN_DIFF_70_PROGRESS_ROTATION;
                return COLUMN_DIFF_70_PROGRESS;

            case PROFESSIONAL:
                if(isRotated)
                    return COLUMN_DIFF_140_PROGRESS_ROTATION;
                return COLUMN_DIFF_140_PROGRESS;

            case MASTER:
                if(isRotated)
                    return COLUMN_DIFF_280_PROGRESS_ROTATION;
                return COLUMN_DIFF_280_PROGRESS;

            case GRANDMASTER:
                if(isRotated)
                    return COLUMN_DIFF_630_PROGRESS_ROTATION;
                return COLUMN_DIFF_630_PROGRESS;

            default:
                return null;
        }
    }

    /**
     * Uses the same level mapping and returns the TEXT save path column, which both
     * savePuzzleCompleteness and updateSaveFilePath use as the ContentValues key.
     */
    private static String getSaveColumnName(DifficultyLevel level, boolean isRotated) {
        switch (level) {
            case KID:
                if(isRotated)
                    return COLUMN_DIFF_12_ROTATION_SAVE;
                return COLUMN_DIFF_12_SAVE;

            case BEGINNER:
                if(isRotated)
                    return COLUMN_DIFF_35_ROTATION_SAVE;
                return COLUMN_DIFF_35_SAVE;

            case ADVANCED:
                if(isRotated)
                    return COLUMN_DIFF_70_ROTATION_SAVE;
                return COLUMN_DIFF_70_SAVE;

            case PROFESSIONAL:
                if(isRotated)
                    return COLUMN_DIFF_140_ROTATION_SAVE;
                return COLUMN_DIFF_140_SAVE;

            case MASTER:
                if(isRotated)
                    return COLUMN_DIFF_280_ROTATION_SAVE;
                return COLUMN_DIFF_280_SAVE;

            case GRANDMASTER:
                if(isRotated)
                    return COLUMN_DIFF_630_ROTATION_SAVE;
                return COLUMN_DIFF_630_SAVE;

            default:
                return null;
        }
    }

    /**
     * Runs the query only to count its result rows; the callers select the constant 1, one row per
     * match, so the count equals the number of matching puzzles.
     */
    private static int getCount(SQLiteDatabase db, String query) {
        Cursor cursor = db.rawQuery(query, null);
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * The database row changes and any object in CACHE for this id is dropped, so the next read
     * loads the new save path; if no row exists for the id nothing is written.
     */
    public static void updateSaveFilePath(SQLiteDatabase db, long id, DifficultyLevel difficulty, boolean isRotated, String path) {
        ContentValues cv = new ContentValues();
        // Only this one save column is in the values, so update leaves every other column of the
        // row as it was, unlike the full replace in savePuzzleCompleteness.
        cv.put(getSaveColumnName(difficulty , isRotated), path);

        db.update(TABLE_NAME, cv, COLUMN_ID_PUZZLE_INFO + "=" + id, null);
        // Evicting rather than editing the cached object means a caller still holding the earlier
        // instance keeps seeing its old path until it fetches again.
        CACHE.remove((int) id);
    }
}
