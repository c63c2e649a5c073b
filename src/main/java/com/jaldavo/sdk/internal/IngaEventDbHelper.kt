/*
 * Stores queued ad events in a SQLite database and serves them through the EventQueue operations.
 * Each operation first calls DbHelpers.ensureNotOnMainThread. It then hands the writable database
 * to the matching IngaEventQueries function, so all SQL except the schema lives there. onCreate
 * builds the single inga_event table, and any version change drops and rebuilds it.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Version 3 is the schema version. Raising it runs onUpgrade on databases that already exist.
 */
class IngaEventDbHelper(context: Context) : SQLiteOpenHelper(context, "inga_events.db", null, 3),
    EventQueue {

    /**
     * Lazies.create receives openWritableDatabase as its factory, so the constructor never calls
     * writableDatabase itself. Each operation reads database.value only after its thread check has
     * passed.
     */
    private val database: LazyValue<SQLiteDatabase> = Lazies.create { openWritableDatabase() }

    private fun openWritableDatabase() = writableDatabase

    override fun takeEvents(limit: Int): List<InGameAdsEvent> {
        DbHelpers.ensureNotOnMainThread()
        return IngaEventQueries.unsyncedEvents(database.value, limit)
    }

    override fun drainRepeats(maxRepeatCount: Int): Int {
        DbHelpers.ensureNotOnMainThread()
        return IngaEventQueries.deleteRepeated(database.value, maxRepeatCount)
    }

    override fun enqueue(event: InGameAdsEvent) {
        DbHelpers.ensureNotOnMainThread()
        IngaEventQueries.insertEvent(database.value, event)
    }

    override fun cancel(event: InGameAdsEvent) {
        DbHelpers.ensureNotOnMainThread()
        IngaEventQueries.deleteEvent(database.value, event)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // id is TEXT PRIMARY KEY, so no two rows can share an id. time is declared LONG, which
        // SQLite's affinity rules give NUMERIC affinity because the name contains none of INT,
        // CHAR, TEXT, BLOB, REAL or DOUB. synced is stored as an INTEGER.
        db.execSQL(
            "CREATE TABLE $TABLE_INGA_EVENT (" +
                "$ID TEXT PRIMARY KEY , " +
                "$TYPE TEXT, " +
                "$TIME LONG, " +
                "$AD_UNIT_NAME TEXT, " +
                "$AD_TYPE TEXT, " +
                "$NETWORK_NAME TEXT, " +
                "$CURRENCY TEXT, " +
                "$PUBLISHER_REVENUE NUMERIC, " +
                "$PRECISION TEXT, " +
                "$REPEAT_COUNT INTEGER, " +
                "$SIGNATURE TEXT, " +
                "$ENCRYPTED_CPM TEXT, " +
                "$GAME_SCREEN_ORIENTATION TEXT, " +
                "$SYNCED INTEGER" +
                " );"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // oldVersion and newVersion are not consulted. Every upgrade deletes all stored events and
        // recreates an empty table.
        DbHelpers.Companion.dropTable(db, TABLE_INGA_EVENT)
        onCreate(db)
    }

    companion object {
        private const val TABLE_INGA_EVENT = "inga_event"
        private const val ID = "id"
        private const val TYPE = "type"
        private const val TIME = "time"
        private const val AD_UNIT_NAME = "adunit_name"
        private const val AD_TYPE = "ad_type"
        private const val NETWORK_NAME = "network_name"
        private const val CURRENCY = "currency"
        private const val PUBLISHER_REVENUE = "publisher_revenue"
        private const val PRECISION = "precision"
        private const val REPEAT_COUNT = "repeat_count"
        private const val SIGNATURE = "signature"
        private const val ENCRYPTED_CPM = "encrypted_cpm"
        private const val GAME_SCREEN_ORIENTATION = "game_screen_orientation"
        private const val SYNCED = "synced"
    }
}
