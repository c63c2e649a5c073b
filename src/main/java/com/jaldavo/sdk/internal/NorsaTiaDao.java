/*
 * Static SQLite helpers that map puzzle_info rows to NorsaTia objects and back. savePuzzle writes
 * the row first and then, keyed by its id, the name, save, progress and extras through their own
 * DAOs; getPuzzles reads them back the same way for each row. Counting and lookup queries are
 * built as SQL strings: counts read the first column of the single result row, and the id lookups
 * return -1 when no row matches. Nothing is stored between calls, and every method acts on the
 * database it is given.
 */
package com.jaldavo.sdk.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import app.localization.PackageType;
import app.localization.PackageInfo2;

public class NorsaTiaDao {


    /********************************************************
     *                        PUZZLES
     ********************************************************/

    public static int countPuzzles(SQLiteDatabase db, @Nullable CategoryStrategy categoryStrategy, @Nullable CompletenessStrategy completenessStrategy, @Nullable ExtraPictureStrategy extraSelectStrategy, @Nullable PackageType... types) {
        // The base query counts puzzles joined to their package. The WHERE clause can therefore
        // always be extended with " AND ..." fragments.
        String request = "SELECT COUNT(1) FROM package_info, puzzle_info WHERE package_info." + "id" + "=puzzle_info." + "id_package_info";
        if (types != null && types.length > 0) {
            // A non-empty types array replaces the base query with one that also limits
            // package_info.type to the listed values. Null or empty types means every package
            // type.
            request = "SELECT COUNT(1) FROM package_info, puzzle_info WHERE package_info." + "id" + "=puzzle_info." + "id_package_info" + " AND " + "package_info" + "." + "type" + " IN (" + StringUtils.joinWrapped(",", "\"", "\"", (Object[]) types) + ") ";
        }
        if (categoryStrategy != null) {
            // Each strategy adds its own SQL fragment with AND, so every non-null strategy narrows
            // the count further.
            request += " AND " + categoryStrategy.getRequest();
        }
        if (completenessStrategy != null) {
            request += " AND " + completenessStrategy.getRequest();
        }
        if (extraSelectStrategy != null) {
            request += " AND " + extraSelectStrategy.getRequest();
        }
        return queryInt(db, request);
    }

    public static long[] savePuzzles(SQLiteDatabase db, List<NorsaTia> puzzles) {
        // A null list gives null, and an empty list gives an empty array.
        if (puzzles == null) {
            return null;
        }
        // ids[i] is the row id of the i-th puzzle in the list's own order.
        long[] ids = new long[puzzles.size()];
        int i = 0;
        for (NorsaTia norsaTia : puzzles) {
            long id = savePuzzle(db, norsaTia);
            ids[i++] = id;
        }
        return ids;
    }

    public static long savePuzzle(SQLiteDatabase db, NorsaTia norsaTia) {
        ContentValues values = new ContentValues();
        long pkg_id = norsaTia.getPackageInfo().getId();

        values.put("id_puzzle_info", norsaTia.getPuzzleId());
        values.put("id_package_info", pkg_id);
        Uri icon_uri = norsaTia.getIconUri();
        values.put("uri_icon", icon_uri == null ? null : icon_uri.toString());
        Uri image_uri = norsaTia.getImageUri();
        values.put("uri_image", image_uri == null ? null : image_uri.toString());

        Date last_date = norsaTia.getLastDate();

        // A missing last date is stored as 0, and countStarted does not count rows whose last_date
        // is 0.
        values.put("last_date", last_date != null ? last_date.getTime() : 0);
        values.put("time_viewed", norsaTia.getTimeViewed());
        Date created = norsaTia.getTimeCreated();
        // getTimeCreated must not return null, or getTime throws NullPointerException.
        values.put("time_created", created.getTime());
        values.put("is_subscribe", norsaTia.isSubscribe());
        values.put("unlock_type", norsaTia.getUnlockType());
        values.put("position", norsaTia.getPosition());

        long puzzle_id = norsaTia.getId();
        // A negative id means the puzzle has never been saved and goes to the insert branch, while
        // 0 or more updates the existing row.
        if (puzzle_id >= 0) {
            // update
            values.put("", puzzle_id);
            int result = db.update("puzzle_info",
                    values,
                    "" + puzzle_id, null);
            // An update that changes no rows throws instead of falling back to an insert.
            if (result == 0) {
                throw new RuntimeException("puzzle id error " + "");
            }
        } else {
            // insert
            puzzle_id = db.insertOrThrow("puzzle_info", null, values);
            // The new row id is written back to the object, so saving it again takes the update
            // branch.
            norsaTia.setId(puzzle_id);
        }

        // The dependent records are written only after the puzzle_info row exists, because each is
        // keyed by puzzle_id.
        PuzzleNameDao.writePuzzleName(db, puzzle_id, norsaTia.getName());
        SaveDao.writeSave(db, puzzle_id, norsaTia.getSave());

        PuzzleProgressStore store = norsaTia.getProgressStore();
        // A puzzle with no progress store gets a new one. Setting the puzzle id afterwards also
        // links an existing store to a row id that was just inserted.
        if (store == null) {
            store = new PuzzleProgressStore(puzzle_id);
        }
        norsaTia.setProgressStore(store);
        store.setPuzzleId(puzzle_id);

        CompletenessDao.writeProgress(db, norsaTia.getProgressStore());

        // Extras are written only when present; a null extras list leaves any stored extras as
        // they are.
        if (norsaTia.getExtras() != null) {
            ExtraDao.writeExtras(db, puzzle_id, norsaTia.getExtras());
        }

        return puzzle_id;
    }

    public static void clearImageUri(SQLiteDatabase db, long id) {
        ContentValues values = new ContentValues();
        values.putNull("uri_image");
        db.update("puzzle_info", values, "" + id, null);
    }

    public static int updateImageUri(SQLiteDatabase db, long
            norsaTiaId, Uri uri) {
        ContentValues values = new ContentValues();
        // A null uri stores SQL NULL. The return value is the number of rows changed, so 0 means
        // nothing matched.
        values.put("uri_image", uri == null ? null : uri.toString());
        return db.update("puzzle_info", values, norsaTiaId + "", null);
    }

    public static void updateLastDate(SQLiteDatabase db, long puzzle_id,
                                      Date last_date) {
        ContentValues values = new ContentValues();
        values.put("last_date", last_date != null ? last_date.getTime() : 0);
        db.update("puzzle_info", values, puzzle_id + "", null);
    }

    public static void updateTimeViewed(SQLiteDatabase db, long puzzle_id, long timeViewed) {
        ContentValues values = new ContentValues();
        values.put("time_viewed", timeViewed);
        db.update("puzzle_info", values, puzzle_id + "", null);
    }

    public static void updateSubscribe(SQLiteDatabase db, long pkgInfoId, String puzzleId,
                                       boolean isSubscribe) {
        ContentValues values = new ContentValues();
        // Stored as 1 or 0. puzzleId is bound as a ? argument, while pkgInfoId is placed directly
        // in the SQL text.
        values.put("is_subscribe", isSubscribe ? 1 : 0);
        db.update("puzzle_info", values, "id_package_info="
                + pkgInfoId + " AND id_puzzle_info=?",
                new String[]{String.valueOf(puzzleId)});
    }

    public static void updateSubscribeForPackage(SQLiteDatabase db, long pkgInfoId,
                                                 boolean isSubscribe) {
        ContentValues values = new ContentValues();
        values.put("is_subscribe", isSubscribe);
        // Sets the flag on every puzzle row of the package, not on a single puzzle.
        db.update("puzzle_info", values, "id_package_info="
                + pkgInfoId, null);
    }

    public static void updateUnlockType(SQLiteDatabase db, long norsaTiaId,
                                        int unlockType) {

        ContentValues values = new ContentValues();
        values.put("unlock_type", unlockType);
        db.update("puzzle_info", values, norsaTiaId + "", null);
    }

    private static int queryInt(SQLiteDatabase db, String sql) {
        int count;
        // try-with-resources closes the cursor even if reading throws. The value comes from column
        // 0 of the first row, which a COUNT query always produces.
        try (Cursor puzzle_cursor = db.rawQuery(sql, null)) {
            puzzle_cursor.moveToFirst();
            count = puzzle_cursor.getInt(0);
        }
        return count;
    }



    /********************************************************
     *                   STATISTICS
     ********************************************************/

    public static int countStarted(SQLiteDatabase db) {
        // A puzzle counts as started once last_date is greater than 0, so rows saved with no last
        // date, stored as 0, are left out.
        return queryInt(db, "SELECT COUNT(1) FROM puzzle_info WHERE puzzle_info.last_date > 0");

    }

    public static long findFirstCompletedPuzzleId(SQLiteDatabase db) {
        // The candidates are puzzles of EXTERNAL or LEVELS_MAP packages that are not
        // cloud-downloaded and have an image uri, and whose completeness row is either completed
        // or has progress above -1.
        String incompleted_request =
                "package_info.type IN  ('" + PackageType.EXTERNAL + "', '" + PackageType.LEVELS_MAP + "' )"
                        + " AND package_info.is_cloud_downloaded =  0 "
                        + " AND uri_image IS NOT  NULL "
                        + " AND "
                        + " ( "
                        + "(completeness.completed =  1  )"
                        + " OR "
                        + " (completeness.completed =  0  AND completeness.progress > -1 )"
                        + " )";
        // Grouping by puzzle with MIN(completed) marks a puzzle as completed only if all of its
        // completeness rows have completed = 1. For example, rows with completed 1 and 0 give MIN
        // 0, and the puzzle is skipped.
        String request =

                "SELECT puzzle_info.id AS id, "
                        + " MIN "
                        + " (completeness.completed ) AS is_completed"

                        + " FROM package_info"
                        + " INNER JOIN puzzle_info ON package_info.id = puzzle_info.id_package_info"
                        + " INNER JOIN completeness ON puzzle_info.id = completeness.id_puzzle_info"
                        + " WHERE " + incompleted_request
                        + " GROUP BY puzzle_info.id"
                        + " ORDER BY completeness.time_completed DESC "
                ;
        // The outer query keeps only fully completed puzzles and takes the first row of the inner
        // ordering, which is by time_completed, newest first.
        String sub_request = "SELECT id FROM  (" + request + " ) WHERE is_completed =  1 " + " LIMIT 1";

        try (Cursor cursor = db.rawQuery(sub_request, null);) {

            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int id_index = cursor.getColumnIndex("");
                    long id = cursor.getLong(id_index);
                    return id;
                }
            }
        }

        return -1;
    }

    public static long findRandomIncompletePuzzleId(SQLiteDatabase db, PackageType... types) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        qb.setStrict(true);
        qb.setTables("package_info INNER JOIN puzzle_info ON package_info.id = puzzle_info.id_package_info"
                + " INNER JOIN completeness ON puzzle_info.id = completeness.id_puzzle_info");
        // Incomplete means completed is 0 and progress lies strictly between
        // PuzzleProgressStore.minProgress and maxProgress. Tutorial packages are always excluded,
        // with or without a types filter.
        String completed_request = "completed =  0 "
                + " AND progress > " + PuzzleProgressStore.minProgress
                + " AND progress < " + PuzzleProgressStore.maxProgress
                + " AND package_info.type != '" + PackageType.TUTORIAL + "'";
        if (types != null && types.length > 0) {
            completed_request
                    += " AND package_info.type IN " + "("
                    + StringUtils.joinWrapped(",", "\"", "\"", (Object[]) types)
                    + ") ";
        }
        String id_table = "puzzle_info.id";

        // RANDOM() ordering with a limit of 1 picks one matching puzzle at random, and DISTINCT
        // makes sure each puzzle id appears only once in the result.
        String orderBy = " RANDOM() ";
        try (Cursor cursor = qb.query(db, new String[]{
                        " DISTINCT" + "(" + id_table + ") "
                },
                completed_request,
                null,
                null,
                null,
                orderBy,
                " 1 ");) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int id_index = cursor.getColumnIndex("");
                    long id = cursor.getLong(id_index);
                    return id;
                }
            }
        }

        return -1;
    }

    /********************************************************
     *                      HELPER
     ********************************************************/

    public static long getPackageId(SQLiteDatabase db, long puzzle_id) {
        // Returns the owning package's row id, or -1 when no puzzle has this id.
        String request = "SELECT id_package_info FROM puzzle_info WHERE id=" + puzzle_id;
        try (Cursor cursor = db.rawQuery(request, null);) {
            if (cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(0);
                    return id;
                }
            }
        }
        return -1;
    }


    /********************************************************
     *                       GET
     ********************************************************/

    /**
     * Get all the NorsaTia metadata from db for the package info.
     *
     * @param db          Database readable
     * @param packageInfo the PackageInfo from which we want
     *                    to gets its puzzles metadata
     * @return ArrayList of NorsaTia. Size of this array can be 0,
     * but never null.
     */
    public static ArrayList<NorsaTia> getPuzzles(SQLiteDatabase db, PackageInfo2
            packageInfo, @Nullable List<String> puzzles_ids) {
        // The package id is cast to int before it goes into the query.
        String request = ("SELECT * FROM puzzle_info WHERE id_package_info="
                + (int) packageInfo.getId());
        // A null or empty id list loads every puzzle of the package. Otherwise only the listed
        // id_puzzle_info values are loaded.
        if (puzzles_ids != null && !puzzles_ids.isEmpty()) {
            request += " AND id_puzzle_info IN " +
                    "(" + StringUtils.joinWrapped(",", "\"", "\"", puzzles_ids.toArray()) + ") ";
        }
        // Rows come back ordered by position, and puzzles with the same position are ordered by
        // id_puzzle_info.
        request += " ORDER BY position, id_puzzle_info";
        ArrayList<NorsaTia> puzzles = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(request, null);) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    int id_index = cursor.getColumnIndex("");
                    long id = (int) cursor.getLong(id_index);
                    int id_puzzle_info_index = cursor.getColumnIndex("id_puzzle_info");
                    String id_puzzle_info = cursor.getString(id_puzzle_info_index);
                    int image_index = cursor.getColumnIndex("uri_icon");
                    String u_icon = cursor.getString(image_index);
                    Uri icon_uri = u_icon != null ? Uri.parse(u_icon) : null;
                    int image_index2 = cursor.getColumnIndex("uri_image");
                    String u_image = cursor.getString(image_index2);
                    Uri image_uri = u_image != null ? Uri.parse(u_image) : null;
                    int time_court_index3 = cursor.getColumnIndex("time_created");
                    long created = cursor.getLong(time_court_index3);
                    NorsaTia norsaTia = new NorsaTia(id_puzzle_info,
                            icon_uri,
                            image_uri,
                            packageInfo,
                            new Date(created));
                    int last_date_index = cursor.getColumnIndex("last_date");
                    long last_date = cursor.getLong(last_date_index);
                    // A stored 0 becomes Date(0) rather than null, so a puzzle saved with no last
                    // date reads back with the epoch as its date.
                    norsaTia.setLastDate(new Date(last_date));
                    // Each row runs its own queries for extras, name, save, picture and progress.
                    // The total number of queries grows with the number of puzzles.
                    List<Extra> extra = ExtraDao.readExtras(db, id);
                    norsaTia.setExtras(extra);
                    int time_viewed_index = cursor.getColumnIndex("time_viewed");
                    long time_viewed = cursor.getLong(time_viewed_index);
                    norsaTia.setTimeViewed(time_viewed);
                    norsaTia.setId(id);
                    norsaTia.setName(PuzzleNameDao.readPuzzleName(db, id));
                    norsaTia.setSave(SaveDao.readSave(db, id));
                    norsaTia.setPicture(PictureDao.readPicture(db, packageInfo, id));
                    int is_subscribe_index = cursor.getColumnIndex("is_subscribe");
                    // Any non-zero value reads as subscribed.
                    boolean is_subscribe = cursor.getInt(is_subscribe_index) != 0;
                    norsaTia.setSubscribe(is_subscribe);
                    int unlock_type_index = cursor.getColumnIndex("unlock_type");
                    int unlock_type = cursor.getInt(unlock_type_index);
                    norsaTia.setUnlockType(unlock_type);
                    PuzzleProgressStore store = CompletenessDao.readProgress(db, id);
                    norsaTia.setProgressStore(store);
                    int position_index = cursor.getColumnIndex("position");
                    int position = cursor.getInt(position_index);
                    norsaTia.setPosition(position);
                    puzzles.add(norsaTia);
                    cursor.moveToNext();
                }
            }
        }
        return puzzles;
    }

    public static boolean delete(SQLiteDatabase db, long id) {
        // True only if at least one row was removed.
        return db.delete("puzzle_info",
                "" + id, null) > 0;
    }
}
