/*
 * Gives package-private access to the puzzle_extra_info table, where each row describes a picture
 * item of a package: image URLs, position, availability time, lock and unlock state, the linked
 * puzzle id and a seen flag. Every read turns rows into PuzzlePictureItem objects through
 * readFromCursor. That method parses the stored unlock text as JSON with the shared Gson instance
 * and attaches the package only when the caller passes one. Writes cover bulk insertion for a
 * package, linking items to puzzle ids, marking items as seen and recording unlocks.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.puzzle.extra.PuzzlePictureItem;
import app.json.GsonProvider;
import app.localization.PackageInfo2;
import app.model.unlock.UnlockInfo;

import java.util.ArrayList;
import java.util.List;

public class PuzzleExtraInfoTable {

    /**
     * Sets was_seen on each item's row by its id, running one update per item.
     */
    static void markAsSeen(SQLiteDatabase database, @NonNull List<? extends PuzzlePictureItem> items) {
        for (PuzzlePictureItem it : items) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("was_seen", true);
            database.update("puzzle_extra_info",
                    contentValues,
                    "id=" + it.getId(),
                    null
            );
        }
    }

    /**
     * Returns the first item linked to this puzzle id, with pack attached (which may be null), or
     * null when no item is linked.
     */
    @Nullable
    static PuzzlePictureItem findByPuzzleId(SQLiteDatabase database, @Nullable PackageInfo2 pack, long puzzleId) {
        String query = "SELECT * FROM puzzle_extra_info"
                + " WHERE puzzle_id='" + puzzleId + "'";
        PuzzlePictureItem item = null;
        try (Cursor cursor = database.rawQuery(query, null)) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                item = readFromCursor(cursor, pack);
            }
        }
        return item;
    }

    /**
     * Returns unseen items whose available_date is already past. The current time is converted
     * from milliseconds to seconds before the comparison, so available_date is compared as
     * seconds. These items come back with no package attached.
     */
    static List<PuzzlePictureItem> getUnseenAvailable(SQLiteDatabase database) {
        final long currentTimestamp = System.currentTimeMillis() / 1000;
        String query = "SELECT * FROM puzzle_extra_info"
                + " WHERE "
                + "NOT was_seen"
                + " AND available_date < " + currentTimestamp;
        List<PuzzlePictureItem> items = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    items.add(readFromCursor(cursor, null));
                    cursor.moveToNext();
                }
            }
        }
        return items;
    }

    /**
     * Records an unlock by storing the given text, which readFromCursor later parses as JSON into
     * UnlockInfo, and setting is_unlocked to 1.
     */
    static void markUnlocked(
            SQLiteDatabase database,
            long id,
            String unlockedInfo
    ) {
        ContentValues values = new ContentValues();
        values.put("unlocked_info", unlockedInfo);
        values.put("is_unlocked", 1);
        database.update("puzzle_extra_info", values, "id=" + id, null);
    }

    /**
     * Links items to puzzles by position, so the item at index i gets puzzleIds[i]. puzzleIds
     * needs at least as many entries as items, or indexing throws ArrayIndexOutOfBoundsException.
     */
    static void updatePuzzleIds(SQLiteDatabase database, List<PuzzlePictureItem> items, long[] puzzleIds) {
        int i = 0;
        for (PuzzlePictureItem it : items) {
            final ContentValues contentValues = new ContentValues();
            contentValues.put("puzzle_id", puzzleIds[i]);
            database.update("puzzle_extra_info",
                    contentValues,
                    "id=" + it.getId(),
                    null
            );
            ++i;
        }
    }

    /**
     * Maps an item to column values for a new row under the given package id. The row id is left
     * for the database to assign, and unlocked_info always starts as an empty string, whatever the
     * item holds.
     */
    private static ContentValues toContentValues(PuzzlePictureItem item, long idPackage) {
        ContentValues values = new ContentValues();
        values.put("id_package", idPackage);
        values.put("full_url", item.getFullUrl());
        values.put("opened_preview_url", item.getOpenedPreviewUrl());
        values.put("image_url", item.getImageUrl());
        values.put("position", item.getPosition());
        values.put("available_date", item.getAvailableDate());
        values.put("description", item.getDescription());
        values.put("lock_mode", item.getLockMode());
        values.put("image_code", item.getImageCode());
        values.put("is_unlocked", item.isUnlocked() ? 1 : 0);
        values.put("unlocked_info", "");
        values.put("puzzle_id", item.getPuzzleId());
        values.put("was_seen", item.getWasSeen());

        return values;
    }

    /**
     * Builds an item from the cursor's current row, so the caller must already have positioned the
     * cursor on a row. is_unlocked and was_seen read as true only when stored as exactly 1.
     */
    private static PuzzlePictureItem readFromCursor(Cursor cursor, @Nullable PackageInfo2 pack) {
        int id = cursor.getInt(cursor.getColumnIndex("id"));
        String id_package = cursor.getString(cursor.getColumnIndex("id_package"));
        String full_url = cursor.getString(cursor.getColumnIndex("full_url"));
        String opened_preview_url = cursor.getString(cursor.getColumnIndex("opened_preview_url"));
        String image_url = cursor.getString(cursor.getColumnIndex("image_url"));
        int position = cursor.getInt(cursor.getColumnIndex("position"));
        int available = cursor.getInt(cursor.getColumnIndex("available_date"));
        String description = cursor.getString(cursor.getColumnIndex("description"));
        int lock_mode = cursor.getInt(cursor.getColumnIndex("lock_mode"));
        String image_code = cursor.getString(cursor.getColumnIndex("image_code"));
        boolean is_unlocked = cursor.getInt(cursor.getColumnIndex("is_unlocked")) == 1;
        String unlocked_info = cursor.getString(cursor.getColumnIndex("unlocked_info"));
        int puzzle_id = cursor.getInt(cursor.getColumnIndex("puzzle_id"));
        boolean was_seen = cursor.getInt(cursor.getColumnIndex("was_seen")) == 1;

        Gson gson = GsonProvider.getGson();

        // Parses the stored unlock text with the shared Gson instance into UnlockInfo.
        UnlockInfo unlockInfo = gson.fromJson(unlocked_info, UnlockInfo.class);

        return new PuzzlePictureItem(
                id,
                id_package,
                full_url,
                opened_preview_url,
                image_url,
                position,
                available,
                description,
                lock_mode,
                image_code,
                is_unlocked,
                unlockInfo,
                puzzle_id,
                was_seen,
                pack
        );
    }

    /**
     * Returns every item stored for the given package, each with that package attached.
     */
    static List<PuzzlePictureItem> getAllForPackage(SQLiteDatabase database, PackageInfo2 pack) {
        String query = "SELECT * FROM puzzle_extra_info"
                + " WHERE id_package=" + pack.getId();

        List<PuzzlePictureItem> result = new ArrayList<>();
        try (Cursor cursor = database.rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast()) {
                    result.add(readFromCursor(cursor, pack));
                    cursor.moveToNext();
                }
            }
        }
        return result;
    }

    /**
     * Returns true when at least one item is linked to this puzzle id. On a fresh cursor
     * moveToNext moves to the first row and returns false only for an empty result.
     */
    static boolean hasNorsaTia(SQLiteDatabase database, long idPuzzle) {
        String query = "SELECT * FROM puzzle_extra_info WHERE puzzle_id=" + idPuzzle;
        try (Cursor cursor = database.rawQuery(query, null)) {
            return cursor.moveToNext();
        }
    }

    /**
     * Inserts each item as a new row under idPackage. insertOrThrow throws on the first failing
     * insert; rows already inserted stay unless the caller wraps the call in a transaction.
     */
    static void insertAll(SQLiteDatabase database, List<? extends PuzzlePictureItem> items, long idPackage) {
        for (PuzzlePictureItem it : items) {
            database.insertOrThrow("puzzle_extra_info", null, toContentValues(it, idPackage));
        }
    }
}
