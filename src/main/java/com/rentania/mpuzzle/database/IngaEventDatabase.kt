package com.rentania.mpuzzle.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.evrito.api.ingaserver.IngaEvent

class IngaEventDatabase(context: Context)
    : SQLiteOpenHelper(context, "inga_events.db", null, 3), EventStore {

    /**
     * Opened on first access rather than at construction; each public method runs the main-thread
     * guard before that access.
     */
    private val database by lazy { writableDatabase }

    companion object {}

    override fun insertOrUpdateEvent(event: IngaEvent) {
        DatabaseHelper.exceptionOnMainThread()
        database.let { IngaEventDao.insertOrUpdate(it, event) }
    }

    override fun onCreate(db: SQLiteDatabase) {
        // id is the primary key, so two events cannot share an id.
        db.execSQL("CREATE TABLE inga_event (id TEXT PRIMARY KEY ," +
                " type TEXT, time LONG, adunit_name TEXT, ad_type TEXT, network_name TEXT, currency TEXT, " +
                "publisher_revenue NUMERIC, precision TEXT, repeat_count INTEGER, signature TEXT, " +
                "encrypted_cpm TEXT, game_screen_orientation TEXT, synced INTEGER );")
    }

    /**
     * Every upgrade drops the table and recreates it, discarding all stored events, unsynced ones
     * included.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        DatabaseHelper.dropTable(db, "inga_event")
        onCreate(db)
    }

    override fun unsyncedEvents(limit: Int): List<IngaEvent> {
        DatabaseHelper.exceptionOnMainThread()
        return IngaEventDao.unsyncedEvents(database, limit)
    }

    override fun updateEvent(event: IngaEvent) {
        DatabaseHelper.exceptionOnMainThread()
        database.let { IngaEventDao.update(it, event) }
    }

    override fun deleteSyncedEvents(maxRepeatCount: Int): Int {
        DatabaseHelper.exceptionOnMainThread()
        return IngaEventDao.deleteSyncedEvents(database, maxRepeatCount)
    }
}
