/*
 * Stores analytics events and their typed parameters in two SQLite tables, linked so that deleting
 * an event also deletes its parameters. SQLiteOpenHelper opens the file lazily on the first
 * writableDatabase or readableDatabase access. It runs onConfigure first, then onCreate for a new
 * file or onUpgrade for an older one. Each synchronous method calls
 * DatabaseUtils.exceptionOnMainThread and then hands the database to AnalyticsEventDaos, which
 * runs the actual SQL. Only insertEventAsync switches threads itself.
 */
package com.rentania.mpuzzle.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.exceptions.MissingMigrationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Analytics event store on a plain SQLiteOpenHelper at schema version 5, in the file
 * evrito_analytics.db.
 */
class DBEvritoAnalyticsRepositoryImpl(
    context: Context
) : SQLiteOpenHelper(
    context,
    DATABASE_NAME,
    null,
    DATABASE_VERSION
), AnalyticsEventRepository {
    /**
     * A new install gets the full current schema here and never runs onUpgrade, so every column
     * added by a migration must also appear in these statements.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE evrito_analytics_event ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "event_id TEXT, "
                + "name TEXT, "
                + "time TEXT, "
                + "environment TEXT, "
                + "platform TEXT, "
                + "build_version TEXT, "
                + "build_version_code INTEGER, "
                + "os_version TEXT, "
                + "device TEXT, "
                + "device_id TEXT, "
                + "user_id TEXT, "
                + "zaldaren_id TEXT, "
                + "registration_time TEXT, "
                + "signature TEXT, "
                + "session_id TEXT, "
                + "appsflyer_id TEXT, "
                + "gdpr_consent INTEGER, "
                + "subscriber INTEGER, "
                + "send_time INTEGER"
                + " DEFAULT(0)"
                + "  );"
        )
        // Here event_id is the INTEGER row id of the parent event, not its TEXT event_id column.
        // ON DELETE CASCADE takes effect only because onConfigure turns foreign keys on.
        db.execSQL(
            "CREATE TABLE evrito_analytics_event_parameter ("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                + "name TEXT, "
                + "string_value TEXT, "
                + "integer_value INTEGER, "
                + "double_value REAL, "
                + "bool_value INTEGER, "
                + "event_id INTEGER NOT NULL, "
                + " FOREIGN KEY  (event_id )"
                + " REFERENCES evrito_analytics_event (id )"
                + " ON DELETE CASCADE );"
        )
    }

    /**
     * SQLite keeps foreign keys off per connection by default, and onConfigure runs on every open
     * before onCreate or onUpgrade.
     */
    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Runs one step per old version, so an upgrade from 2 to 5 runs steps 2, 3 and 4 in that
        // order.
        for (i in oldVersion until newVersion) {
            when(i) {
                1 -> db.execSQL("ALTER TABLE evrito_analytics_event "
                    + "ADD COLUMN device_id TEXT ;"
                )
                2 -> {
                    db.execSQL("ALTER TABLE evrito_analytics_event "
                        + "ADD COLUMN event_id TEXT ;"
                    )
                    // Backfills existing rows by concatenating name and time, so name "open" and
                    // time "t1" give "opent1". In SQLite the result is NULL if either value is
                    // NULL.
                    db.execSQL("UPDATE evrito_analytics_event "
                        + "SET event_id = "
                        + "name || time ;"
                    )
                }
                // Existing rows receive 0, matching the default declared in onCreate.
                3 -> db.execSQL("ALTER TABLE evrito_analytics_event "
                    + "ADD COLUMN send_time INTEGER "
                    + "DEFAULT(0) ; "
                )
                4 -> db.execSQL("ALTER TABLE evrito_analytics_event "
                    + "ADD COLUMN build_version_code INTEGER "
                    + "DEFAULT(0) ; "
                )
                5 -> {  }
                else -> throw MissingMigrationException()
            }
        }
    }

    override fun insertEvent(event: AnalyticsEvent) {
        // Runs the guard before writableDatabase, whose first access may create or upgrade the
        // file.
        DatabaseUtils.exceptionOnMainThread()
        AnalyticsEventDaos.insert(writableDatabase, event)
    }

    override suspend fun insertEventAsync(event: AnalyticsEvent) {
        // Moves the blocking insert onto Dispatchers.IO so that suspend callers do not run
        // database work on their own thread.
        withContext(Dispatchers.IO) {
            insertEvent(event)
        }
    }

    override fun queryEvents(): List<AnalyticsEvent> {
        DatabaseUtils.exceptionOnMainThread()
        // Passes null where the overload below passes a limit.
        return AnalyticsEventDaos.queryEvents(readableDatabase, null)
    }

    override fun queryEvents(limitAmount: Int): List<AnalyticsEvent> {
        DatabaseUtils.exceptionOnMainThread()
        return AnalyticsEventDaos.queryEvents(readableDatabase, limitAmount)
    }

    override fun queryLastSendFailEvents(): Pair<Long, List<AnalyticsEvent>>? {
        DatabaseUtils.exceptionOnMainThread()
        return AnalyticsEventDaos.queryLastSendFailEvents(readableDatabase)
    }

    override fun deleteEvents(events: List<AnalyticsEvent>) {
        DatabaseUtils.exceptionOnMainThread()
        AnalyticsEventDaos.delete(writableDatabase, events)
    }

    override fun updateEvents(events: List<AnalyticsEvent>) {
        DatabaseUtils.exceptionOnMainThread()
        AnalyticsEventDaos.update(writableDatabase, events)
    }

    /**
     * DATABASE_VERSION must rise together with a new onUpgrade case and a matching change in
     * onCreate.
     */
    companion object {
        private const val DATABASE_VERSION = 5
        private const val DATABASE_NAME = "evrito_analytics.db"
    }
}
