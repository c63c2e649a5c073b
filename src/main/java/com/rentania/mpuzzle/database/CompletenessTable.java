/*
 * Reads and writes the completeness table, which holds one row per puzzle for each combination of
 * difficulty level, rotation flag and pattern type. Each row records whether that combination was
 * completed, its progress, a saved text state, two timestamps and hint usage counts. Read methods
 * build SQL strings and turn the rows into Difficulty and Completeness objects, per-pattern maps
 * or plain counts. The two shorter getCompletedPuzzlesCount overloads delegate to the
 * five-argument one, which reads its number through queryInt, as
 * getCompletedPuzzlesCountAtDifficulties also does. Writes go through the per-row
 * savePuzzleCompleteness, and the NorsaTia overload runs those per-row saves inside one
 * transaction.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.db.query.ComparisonCondition;
import app.db.query.ComparisonOperator;
import app.db.query.GroupCondition;
import app.db.query.LogicalOperator;
import app.localization.PackageType;
import app.pattern.Difficulty;
import app.pattern.DifficultyLevel;
import app.pattern.PatternType;

import com.rentania.mpuzzle.android.puzzle.NorsaTia;
import com.rentania.mpuzzle.android.puzzle.NorsaTia.Completeness;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletenessTable {

    /**
     * The primary key is the four columns id_puzzle_info, diff_level, rotated and pattern_type, so
     * a puzzle has at most one row per difficulty combination. The foreign key is declared with ON
     * DELETE CASCADE so that a puzzle's rows go with its puzzle_info row. The progress default is
     * taken from NorsaTia.emptyProgress when this string is built.
     */
    public static final String CREATE_TABLE = "CREATE TABLE completeness ("
            + "id_puzzle_info INTEGER NOT NULL, "
            + "diff_level "
                            + " INTEGER NOT NULL, "
            + "rotated INTEGER NOT NULL, "
            + "pattern_type INTEGER NOT NULL, "
            + "completed INTEGER DEFAULT(0), "
            + "progress INTEGER DEFAULT(" + NorsaTia.emptyProgress + "), "
            + "save TEXT, "
            + "time_completed INTEGER DEFAULT(0), "
            + "time_last_played INTEGER DEFAULT(0), "
            + "used_magnets INTEGER NOT NULL DEFAULT(0), "
            + "used_edges INTEGER NOT NULL DEFAULT(0), "
            + "PRIMARY KEY (id_puzzle_info, diff_level, rotated, pattern_type), "
            + "FOREIGN KEY (id_puzzle_info) REFERENCES puzzle_info (id) ON DELETE CASCADE "
            + ");";

    /**
     * Returns the first column of the first row as an int. It is meant for COUNT queries, which
     * always produce exactly one row, and the cursor is closed by try-with-resources.
     */
    private static int queryInt(SQLiteDatabase database, String query) {
        try (final Cursor cursor = database.rawQuery(query, null)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /**
     * Appends one " AND column=value" fragment per non-null argument, so a null argument leaves
     * that column unfiltered. The result has to follow an existing WHERE condition. Example: a
     * pattern type with id 3, a null level and rotation true give " AND pattern_type=3 AND
     * rotated=1".
     */
    private static String buildFilterClause(@Nullable PatternType patternType, @Nullable DifficultyLevel difficultyLevel, @Nullable Boolean rotation) {
        String result = "";
        if (patternType != null) {
            result += " AND pattern_type=" + patternType.getId();
        }
        if (difficultyLevel != null) {
            result += " AND diff_level=" + DifficultyConverter.toInt(difficultyLevel);
        }
        if (rotation != null) {
            result += " AND rotated=" + (rotation ? 1 : 0);
        }
        return result;
    }

    /**
     * Counts completed puzzles across every pattern, level and rotation, optionally limited to the
     * given package types.
     */
    public static int getCompletedPuzzlesCount(SQLiteDatabase database, PackageType... packageTypes) {
        return getCompletedPuzzlesCount(database, null, null, null, packageTypes);
    }

    /**
     * Counts puzzles with at least one completed row at any of the listed levels, ignoring pattern
     * and rotation. The inner query groups rows per puzzle and the outer COUNT counts the groups.
     * A null or empty list drops the WHERE clause, so rows at every level are considered.
     */
    public static int getCompletedPuzzlesCountAtDifficulties(SQLiteDatabase database, List<? extends DifficultyLevel> difficultyLevels) {
        StringBuilder query = new StringBuilder();
        query.append("SELECT COUNT(*) FROM (");
        query.append("SELECT id_puzzle_info, SUM(completed) as SUM_COMPLETED FROM ");
        query.append("completeness");
        if (difficultyLevels != null && !difficultyLevels.isEmpty()) {
            query.append(" WHERE ");
            query.append("diff_level").append(" IN (");
            for (int i = 0; i < difficultyLevels.size(); ++i) {
                if (i != 0) {
                    query.append(",");
                }
                query.append(DifficultyConverter.toInt(difficultyLevels.get(i)));
            }
            query.append(")");
        }
        // HAVING keeps puzzles whose completed flags sum above zero. Example: a puzzle with rows
        // completed 0, 1 and 1 sums to 2 and is counted once.
        query.append(" GROUP BY id_puzzle_info HAVING SUM_COMPLETED > 0");
        query.append(")");
        return queryInt(database, query.toString());
    }

    /**
     * Returns the pattern, level and rotation of the row with the largest time_last_played. Rows
     * that were never played keep the default 0 and sort last. The result is null when the table
     * is empty or when the stored pattern id or level does not convert.
     */
    @Nullable
    public static Difficulty getLastPlayedDifficulty(SQLiteDatabase database) {
        final Cursor cursor = database.query("completeness",
                null,
                null,
                null,
                null,
                null,
                "time_last_played DESC",
                "1");

        try {
            if (cursor.moveToFirst()) {
                PatternType patternType = PatternType.fromId(cursor.getInt(cursor.getColumnIndex("pattern_type")));
                DifficultyLevel difficultyLevel = DifficultyConverter.toDifficultyLevel(cursor.getInt(cursor.getColumnIndex("diff_level")));
                boolean rotated = cursor.getInt(cursor.getColumnIndex("rotated")) != 0;
                if (patternType != null && difficultyLevel != null) {
                    return new Difficulty(patternType, difficultyLevel, rotated);
                }
            }
        } finally {
            cursor.close();
        }

        return null;
    }

    /**
     * Counts completeness rows per pattern type, not completed puzzles, so each level and rotation
     * of a puzzle adds one. When the list is non-empty only those types are queried, and every
     * listed type appears in the map, with 0 when it has no rows. An empty list returns whatever
     * types the table holds.
     */
    public static Map<PatternType, Integer> getPatternTypesCompletenessCount(SQLiteDatabase database, List<? extends PatternType> patternTypes) {
        final StringBuilder queryBuilder = new StringBuilder();
        queryBuilder.append("SELECT pattern_type, COUNT(*) as PROGRESS_COUNT FROM ");
        queryBuilder.append("completeness");
        if (!patternTypes.isEmpty()) {
            queryBuilder.append(" WHERE ");
            queryBuilder.append("pattern_type").append(" IN (");
            for (int i = 0; i < patternTypes.size(); ++i) {
                if (i != 0) {
                    queryBuilder.append(",");
                }
                queryBuilder.append(patternTypes.get(i).getId());
            }
            queryBuilder.append(")");
        }
        queryBuilder.append(" GROUP BY pattern_type");

        Map<PatternType, Integer> result = new HashMap<>();
        final Cursor cursor = database.rawQuery(queryBuilder.toString(), null);
        try {
            if (cursor.moveToFirst()) {
                for (; !cursor.isAfterLast(); cursor.moveToNext()) {
                    final int patternType = cursor.getInt(cursor.getColumnIndex("pattern_type"));
                    final int progressCount = cursor.getInt(cursor.getColumnIndex("PROGRESS_COUNT"));
                    result.put(PatternType.fromId(patternType), progressCount);
                }
            }
        } finally {
            cursor.close();
        }
        // Adds a zero for requested types that the query returned no group for, so callers can
        // read any requested type without a null check.
        for (PatternType patternType : patternTypes) {
            if (!result.containsKey(patternType)) {
                result.put(patternType, 0);
            }
        }

        return result;
    }

    /**
     * Loads every row of one puzzle into a map keyed by Difficulty and wraps it with the puzzle
     * id. The result is never null: a puzzle with no rows gives an empty map. Rows whose
     * diff_level does not convert to a DifficultyLevel are skipped.
     */
    @NonNull
    public static NorsaTia getPuzzleCompleteness(SQLiteDatabase database, long puzzleId) {
        String query = "SELECT * FROM completeness WHERE id_puzzle_info=" + puzzleId;

        HashMap<Difficulty, Completeness> completeness = new HashMap<>();

        try (Cursor cursor = database.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    cursor.getInt(cursor.getColumnIndex("id_puzzle_info"));
                    int diffLevel = cursor.getInt(cursor.getColumnIndex("diff_level"));
                    boolean rotated = cursor.getInt(cursor.getColumnIndex("rotated")) != 0;
                    PatternType patternType = PatternType.fromId(cursor.getInt(cursor.getColumnIndex("pattern_type")));
                    boolean isCompleted = cursor.getInt(cursor.getColumnIndex("completed")) != 0;
                    int progress = cursor.getInt(cursor.getColumnIndex("progress"));
                    String save = cursor.getString(cursor.getColumnIndex("save"));
                    long timeCompleted = cursor.getLong(cursor.getColumnIndex("time_completed"));
                    long timeLastPlayed = cursor.getLong(cursor.getColumnIndex("time_last_played"));
                    int useMagnets = cursor.getInt(cursor.getColumnIndex("used_magnets"));
                    int useEdges = cursor.getInt(cursor.getColumnIndex("used_edges"));

                    DifficultyLevel difficultyLevel = DifficultyConverter.toDifficultyLevel(diffLevel);

                    if (difficultyLevel != null) {
                        Difficulty difficulty = new Difficulty(
                                patternType,
                                difficultyLevel,
                                rotated
                        );

                        completeness.put(
                                difficulty,
                                new Completeness(
                                        difficulty,
                                        isCompleted,
                                        progress,
                                        save,
                                        timeCompleted,
                                        timeLastPlayed,
                                        useMagnets,
                                        useEdges
                                )
                        );
                    }

                    // The cursor is advanced at the end of each pass, and the loop stops once it
                    // moves past the last row.
                    cursor.moveToNext();
                }
            }
        }

        return new NorsaTia(puzzleId, completeness);
    }

    /**
     * Saves each Completeness entry of the NorsaTia within one transaction. If any save throws,
     * endTransaction runs without setTransactionSuccessful and every row written so far is rolled
     * back. A null argument does nothing.
     */
    public static void savePuzzleCompleteness(SQLiteDatabase database, NorsaTia info) {
        if (info == null) {
            return;
        }

        try {
            database.beginTransaction();

            for (NorsaTia.Completeness it : info.getCompleteness()) {
                savePuzzleCompleteness(database, info.getIdNorsaTia(), it);
            }

            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Splits the Difficulty into pattern, level and rotation and passes each part as a filter to
     * the general overload.
     */
    public static int getCompletedPuzzlesCount(SQLiteDatabase database, @NonNull Difficulty difficulty, PackageType... packageTypes) {
        return getCompletedPuzzlesCount(
                database,
                difficulty.getPatternType(),
                difficulty.getDifficultyLevel(),
                difficulty.getRotation(),
                packageTypes
        );
    }

    /**
     * Counts distinct puzzles that have at least one completed row matching the non-null filters,
     * so a puzzle completed at several matching difficulties counts once. When package types are
     * given, a correlated EXISTS keeps only puzzles whose puzzle_info row points to a package_info
     * row whose type is in the list.
     */
    public static int getCompletedPuzzlesCount(SQLiteDatabase database, @Nullable PatternType patternType, @Nullable DifficultyLevel difficultyLevel, @Nullable Boolean rotated, PackageType... packageTypes) {
        String query = "SELECT COUNT(DISTINCT id_puzzle_info) FROM completeness WHERE completed>0 " + buildFilterClause(patternType, difficultyLevel, rotated);

        if (packageTypes.length > 0) {
            StringBuilder types = new StringBuilder();
            for (int i = 0; i < packageTypes.length; ++i) {
                PackageType type = packageTypes[i];
                // Each type is written as a quoted SQL string taken from its string form. Two
                // types therefore give 'first', 'second', with the separator placed only between
                // items.
                types.append("'").append(type).append("'");
                if (i != packageTypes.length - 1) {
                    types.append(", ");
                }
            }
            query += " AND EXISTS "
                    + "(SELECT 1 FROM puzzle_info,package_info"
                    + " WHERE puzzle_info.id = completeness.id_puzzle_info"
                    + " AND puzzle_info.id_package_info=package_info.id"
                    + " AND package_info.type IN (" + types + "))";
        }

        return queryInt(database, query);
    }

    /**
     * Writes one row as an upsert. It first updates the row whose four key columns match,
     * overwriting every column in cv, and inserts a new row only when that update changed nothing.
     */
    public static void savePuzzleCompleteness(SQLiteDatabase database, long idNorsaTia, Completeness completeness) {
        final int difficultyLevel = DifficultyConverter.toInt(completeness.getDifficulty().getDifficultyLevel());
        final boolean rotate = completeness.getDifficulty().getRotation();
        final int patternType = completeness.getDifficulty().getPatternType().getId();

        final ContentValues cv = new ContentValues();

        cv.put("id_puzzle_info", idNorsaTia);
        cv.put("diff_level", difficultyLevel);
        cv.put("rotated", rotate);
        cv.put("pattern_type", patternType);
        cv.put("completed", completeness.isCompleted());
        cv.put("progress", completeness.getProgress());
        cv.put("save", completeness.getSave());
        cv.put("time_completed", completeness.getTimeCompleted());
        cv.put("time_last_played", completeness.getTimeLastPlayed());
        cv.put("used_magnets", completeness.getUsedMagnets());
        cv.put("used_edges", completeness.getUsedEdges());

        // The condition covers all four primary-key columns joined with AND, so the update can
        // touch at most one row. GroupCondition.build turns it into the WHERE string, and no
        // separate arguments are passed.
        final List<ComparisonCondition> c = new ArrayList<>();
        c.add(new ComparisonCondition("id_puzzle_info", ComparisonOperator.EQUAL, idNorsaTia));
        c.add(new ComparisonCondition("diff_level", ComparisonOperator.EQUAL, difficultyLevel));
        c.add(new ComparisonCondition("rotated", ComparisonOperator.EQUAL, rotate));
        c.add(new ComparisonCondition("pattern_type", ComparisonOperator.EQUAL, patternType));

        final GroupCondition g = new GroupCondition(LogicalOperator.AND, c);

        int affectedRows = database.update("completeness", cv, g.build(), null);
        if (affectedRows == 0) {
            // insertOrThrow raises an SQLException when the insert fails, for example on a
            // constraint violation, instead of returning -1.
            database.insertOrThrow("completeness", null, cv);
        }
    }
}
