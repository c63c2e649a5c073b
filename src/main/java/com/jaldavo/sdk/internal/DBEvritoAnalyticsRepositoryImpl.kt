/*
 * Stores analytics events and their parameters in a local SQLite database and implements EventDao
 * by handing each read or write to AnalyticsEventStore. The helper creates the current schema on
 * first open, enables foreign keys on each connection so deleting an event cascades to its
 * parameter rows, and upgrades older databases one version step at a time. Each DAO method calls
 * ensureNotOnMainThread, then takes the readable or writable database; the suspend insert moves to
 * DefaultConfigs.fallbackDefault before running the synchronous insert.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.rentania.mpuzzle.android.exceptions.MissingMigrationException

import kotlinx.coroutines.withContext

internal class DBEvritoAnalyticsRepositoryImpl(context: Context) :
    SQLiteOpenHelper(context, "evrito_analytics.db", null,
        LATEST_VERSION
    ), EventDao {

    override fun onConfigure(db: SQLiteDatabase) {
        super.onConfigure(db)
        // SQLite ignores FOREIGN KEY clauses unless this is on, so the ON DELETE CASCADE below
        // would leave parameter rows behind.
        db.setForeignKeyConstraintsEnabled(true)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // Fresh installs get the full version-5 schema here, so onUpgrade never runs for them.
        db.execSQL(
            "CREATE TABLE evrito_analytics_event (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "event_id TEXT, " +
                    "name TEXT, " +
                    "time TEXT, " +
                    "environment TEXT, " +
                    "platform TEXT, " +
                    "build_version TEXT, " +
                    "build_version_code INTEGER, " +
                    "os_version TEXT, " +
                    "device TEXT, " +
                    "device_id TEXT, " +
                    "user_id TEXT, " +
                    "zaldaren_id TEXT, " +
                    "registration_time TEXT, " +
                    "signature TEXT, " +
                    "session_id TEXT, " +
                    "appsflyer_id TEXT, " +
                    "gdpr_consent INTEGER, " +
                    "subscriber INTEGER, " +
                    "send_time INTEGER DEFAULT(0) " +
                    " );"
        )

        // Each parameter row points at its event's integer id column, not at the event's text
        // event_id column.
        db.execSQL(
            "CREATE TABLE evrito_analytics_event_parameter (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "name TEXT, " +
                    "string_value TEXT, " +
                    "integer_value INTEGER, " +
                    "double_value REAL, " +
                    "bool_value INTEGER, " +
                    "event_id INTEGER NOT NULL, " +
                    " FOREIGN KEY  (event_id ) REFERENCES evrito_analytics_event (id ) " +
                    "ON DELETE CASCADE );"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Runs one step per version, where step v upgrades v to v+1: opening a version 2 database
        // at version 5 runs steps 2, 3 and 4 in order.
        for (version in oldVersion until newVersion) {
            // A version with no branch, such as 0, throws MissingMigrationException and aborts the
            // upgrade.
            when (version) {
                1 -> {
                    db.execSQL(
                        "ALTER TABLE evrito_analytics_event " +
                                "ADD COLUMN device_id TEXT ;"
                    )
                }

                2 -> {
                    db.execSQL(
                        "ALTER TABLE evrito_analytics_event " +
                                "ADD COLUMN event_id TEXT ;"
                    )
                    // Fills the new column for existing rows by joining name and time.
                    db.execSQL(
                        "UPDATE evrito_analytics_event " +
                                "SET event_id = name || time ;"
                    )
                }

                3 -> {
                    db.execSQL(
                        "ALTER TABLE evrito_analytics_event " +
                                "ADD COLUMN send_time INTEGER DEFAULT(0) ; "
                    )
                }

                4 -> {
                    db.execSQL(
                        "ALTER TABLE evrito_analytics_event " +
                                "ADD COLUMN build_version_code INTEGER DEFAULT(0) ; "
                    )
                }

                5 -> {
                    // Current version, nothing to migrate.
                }

                else -> throw MissingMigrationException()
            }
        }
    }

    override suspend fun insertEventAsync(event: AnalyticsEvent) {
        // The caller suspends until insertEventSync finishes on DefaultConfigs.fallbackDefault.
        return withContext(DefaultConfigs.fallbackDefault) {
            insertEventSync(event)
        }
    }

    fun insertEventSync(event: AnalyticsEvent) {
        ensureNotOnMainThread()
        val db = writableDatabase
        AnalyticsEventStore.insert(db, event)
    }

    override fun loadEvents(limitAmount: Int): List<AnalyticsEvent> {
        ensureNotOnMainThread()
        val db = readableDatabase
        return AnalyticsEventStore.queryEvents(db, limitAmount)
    }

    override fun loadEventBatch(): Pair<Long, List<AnalyticsEvent>>? {
        ensureNotOnMainThread()
        val db = readableDatabase
        return AnalyticsEventStore.queryLatestBatch(db)
    }

    override fun saveEvents(events: List<AnalyticsEvent>) {
        ensureNotOnMainThread()
        val db = writableDatabase
        AnalyticsEventStore.updateAll(db, events)
    }

    override fun deleteEvents(events: List<AnalyticsEvent>) {
        ensureNotOnMainThread()
        val db = writableDatabase
        AnalyticsEventStore.deleteAll(db, events)
    }

    companion object {
        /**
         * Raising this to 6 runs the empty version-5 branch for existing databases, so a schema
         * change must be added to that branch and to onCreate.
         */
        private const val LATEST_VERSION = 5
    }
}
