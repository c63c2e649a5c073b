/*
 * Stores IngaEvent objects as rows of the inga_event SQLite table and reads them back, using
 * static methods that each take an open SQLiteDatabase. insertOrUpdate and update write every
 * event field, keeping the synced flag as the integer 1 or 0. unsyncedEvents reads pending rows
 * back oldest first, in batches of a given size, and deleteSyncedEvents prunes rows that are
 * synced or have reached a repeat limit. Column names are literals in each method, so renaming a
 * column means changing all of them.
 */
package com.rentania.mpuzzle.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.evrito.api.ingaserver.IngaEvent;

import java.util.ArrayList;
import java.util.List;

public class IngaEventDao {

    /**
     * Deletes every row whose synced flag is 1 or whose repeat_count has reached maxRepeat, and
     * returns how many rows were removed. For example, with maxRepeat 3 an unsynced row with
     * repeat_count 3 is deleted, while one with repeat_count 2 stays.
     */
    public static int deleteSyncedEvents(@NonNull SQLiteDatabase db, int maxRepeat) {
        String query = String.format("%s = 1 or %s >= ?", "synced", "repeat_count");
        return db.delete("inga_event",
                query,
                new String[]{Integer.toString(maxRepeat)});
    }

    /**
     * Writes every field including id. With CONFLICT_REPLACE, a row that clashes with this one on
     * a unique constraint is deleted and replaced instead of making the insert fail. Returns the
     * new row ID, or -1 if the insert failed.
     */
    public static long insertOrUpdate(@NonNull SQLiteDatabase db, @NonNull IngaEvent event) {
        ContentValues values = new ContentValues();
        values.put("id", event.getId());
        values.put("type", event.getType());
        values.put("time", event.getTime());
        values.put("adunit_name", event.getAdunitName());
        values.put("ad_type", event.getAdunitType());
        values.put("network_name", event.getNetworkName());
        values.put("currency", event.getCurrency());
        values.put("publisher_revenue", event.getPublisherRevenue());
        values.put("precision", event.getPrecision());
        values.put("repeat_count", event.getRepeatCount());
        values.put("signature", event.getSignature());
        values.put("encrypted_cpm", event.getEncryptedCpm());
        values.put("game_screen_orientation", event.getGameScreenOrientation());
        // synced is stored as exactly 1 or 0, which are the values unsyncedEvents and
        // deleteSyncedEvents compare against.
        values.put("synced", event.getSynced() ? 1 : 0);

        return db.insertWithOnConflict("inga_event", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static List<IngaEvent> unsyncedEvents(@NonNull SQLiteDatabase db, int limit) {
        // ORDER BY time ascending puts the oldest events first. limit is formatted straight into
        // the SQL, so a limit of 10 yields at most ten rows.
        String query = String.format("SELECT * FROM %s WHERE %s = 0 ORDER BY %s asc LIMIT %s", "inga_event", "synced", "time", limit);

        List<IngaEvent> pendingEvents = new ArrayList<>();

        try (Cursor cursor = db.rawQuery(query, null)) {
            // moveToFirst returns false on an empty result, so the method then returns an empty
            // list rather than null.
            if (cursor.moveToFirst()) {
                while (cursor.isAfterLast() == false) {
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    String type = cursor.getString(cursor.getColumnIndex("type"));
                    long time = cursor.getLong(cursor.getColumnIndex("time"));
                    String adunitName = cursor.getString(cursor.getColumnIndex("adunit_name"));
                    String adType = cursor.getString(cursor.getColumnIndex("ad_type"));
                    String networkName = cursor.getString(cursor.getColumnIndex("network_name"));
                    String currency = cursor.getString(cursor.getColumnIndex("currency"));
                    double publisherRevenue = cursor.getDouble(cursor.getColumnIndex("publisher_revenue"));
                    String precision = cursor.getString(cursor.getColumnIndex("precision"));
                    int repeatCount = cursor.getInt(cursor.getColumnIndex("repeat_count"));
                    String signature = cursor.getString(cursor.getColumnIndex("signature"));
                    String encryptedCpm = cursor.getString(cursor.getColumnIndex("encrypted_cpm"));
                    String gameScreenOrientation = cursor.getString(cursor.getColumnIndex("game_screen_orientation"));
                    boolean synced = cursor.getInt(cursor.getColumnIndex("synced")) == 1;

                    // The constructor takes type, time and id in that order, which differs from
                    // the read order above, so these arguments must follow the IngaEvent
                    // constructor's order.
                    IngaEvent pendingEvent = new IngaEvent(type, time, id,
                            adunitName,
                            adType,
                            networkName,
                            currency,
                            publisherRevenue,
                            precision,
                            signature,
                            encryptedCpm,
                            gameScreenOrientation,
                            repeatCount,
                            synced);
                    pendingEvents.add(pendingEvent);
                    cursor.moveToNext();
                }
            }
        }

        return pendingEvents;
    }

    public static long update(@NonNull SQLiteDatabase db, @NonNull IngaEvent event) {
        ContentValues values = new ContentValues();
        values.put("type", event.getType());
        values.put("time", event.getTime());
        values.put("adunit_name", event.getAdunitName());
        values.put("ad_type", event.getAdunitType());
        values.put("network_name", event.getNetworkName());
        values.put("currency", event.getCurrency());
        values.put("publisher_revenue", event.getPublisherRevenue());
        values.put("precision", event.getPrecision());
        values.put("repeat_count", event.getRepeatCount());
        values.put("signature", event.getSignature());
        values.put("encrypted_cpm", event.getEncryptedCpm());
        values.put("game_screen_orientation", event.getGameScreenOrientation());
        values.put("synced", event.getSynced() ? 1 : 0);

        // Matches only on id and rewrites every other column. Unlike insertOrUpdate it never
        // creates a row, so an unknown id changes nothing and returns 0 affected rows.
        return db.update("inga_event", values, "id = ?", new String[]{event.getId()});
    }
}
