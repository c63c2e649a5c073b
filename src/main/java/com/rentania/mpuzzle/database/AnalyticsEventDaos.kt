/*
 * Stores analytics events and their parameters in SQLite. insert writes the event row into
 * evrito_analytics_event, then writes its parameter rows through AnalyticsParameterDaos, linking
 * them by the new database row id. Updates and deletes match rows by that row id, not by the
 * event's own event_id string, so event.id must be set first; insert sets it. Reads go through one
 * cursor walker that rebuilds each event and runs a second query per row to load its parameters.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

class AnalyticsEventDaos {

    companion object EventDao {
        /**
         * Maps every stored column except the autoincrement id. readEvents reads the same column
         * names back, so a column added here also needs a matching read there and a matching
         * constructor argument.
         */
        private fun toContentValues(event: AnalyticsEvent): ContentValues {
            return ContentValues().apply {
                put("event_id", event.eventId)
                put("name", event.name)
                put("time", event.time)
                put("build_version", event.buildVersion)
                put("build_version_code", event.buildVersionCode)
                put("os_version", event.osVersion)
                put("device_id", event.deviceId)
                put("signature", event.signature)
                put("session_id", event.sessionID)
                put("appsflyer_id", event.appsFlayerId)
                put("gdpr_consent", event.gdprConsent)
                put("subscriber", event.subscriber)
                put("send_time", event.sendTime)
            }
        }

        fun insert(db: SQLiteDatabase, event: AnalyticsEvent) {
            // The event row and all its parameter rows commit together. If any insert throws,
            // endTransaction runs without setTransactionSuccessful and everything written in this
            // call is rolled back.
            db.beginTransaction()
            try {
                // insertOrThrow raises an exception instead of returning -1, so a failed event
                // insert never reaches the parameter step.
                val id = db.insertOrThrow("evrito_analytics_event", null, toContentValues(event))
                // The new row id is written to the event and also used as the foreign key on every
                // parameter row.
                event.id = id
                AnalyticsParameterDaos.insert(db, event.params, id)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        fun update(db: SQLiteDatabase, event: AnalyticsEvent) {
            // Rewrites every mapped column of the row whose id equals event.id. An id that matches
            // no row updates nothing and raises no error.
            db.update(
                "evrito_analytics_event", toContentValues(event),
                "id = ?", arrayOf(event.id.toString())
            )
        }

        /**
         * Issues one statement per event with no surrounding transaction, so each update stands on
         * its own.
         */
        fun update(db: SQLiteDatabase, events: List<AnalyticsEvent>) {
            events.forEach { update(db, it) }
        }

        fun delete(db: SQLiteDatabase, event: AnalyticsEvent) {
            db.delete(
                "evrito_analytics_event",
                "id = ?", arrayOf(event.id.toString())
            )
        }

        /**
         * Issues one delete per event with no surrounding transaction, so each delete stands on
         * its own.
         */
        fun delete(db: SQLiteDatabase, events: List<AnalyticsEvent>) {
            events.forEach { delete(db, it) }
        }

        private fun readEvents(db: SQLiteDatabase, cur: Cursor): List<AnalyticsEvent> {
            val events = mutableListOf<AnalyticsEvent>()
            // use closes the cursor even when a column lookup or the parameter query throws.
            cur.use {
                if (it.moveToFirst()) {
                    while (!it.isAfterLast) {
                        // getColumnIndexOrThrow makes a missing column fail at once instead of
                        // reading from index -1.
                        val id = it.getLong(it.getColumnIndexOrThrow("id"))
                        val eventId = it.getString(it.getColumnIndexOrThrow("event_id"))
                        val name = it.getString(it.getColumnIndexOrThrow("name"))
                        val time = it.getString(it.getColumnIndexOrThrow("time"))

                        val buildVersion = it.getString(it.getColumnIndexOrThrow("build_version"))
                        val buildVersionCode = it.getInt(it.getColumnIndexOrThrow("build_version_code"))
                        val osVersion = it.getString(it.getColumnIndexOrThrow("os_version"))
                        val deviceId = it.getString(it.getColumnIndexOrThrow("device_id"))
                        val signature = it.getString(it.getColumnIndexOrThrow("signature"))
                        val sessionId = it.getString(it.getColumnIndexOrThrow("session_id"))
                        val appsFlyerId = it.getString(it.getColumnIndexOrThrow("appsflyer_id"))
                        val gdprConsent = it.getInt(it.getColumnIndexOrThrow("gdpr_consent"))
                        val subscriber = it.getInt(it.getColumnIndexOrThrow("subscriber"))

                        val sendTime = it.getLong(it.getColumnIndexOrThrow("send_time"))

                        // Runs one extra parameter query for each event row, keyed by the event's
                        // database row id.
                        val params: List<EvritoAnalyticsEventParameter> = AnalyticsParameterDaos.get(db, id)

                        // The arguments are positional, so their order must match the
                        // AnalyticsEvent constructor.
                        events.add(
                            AnalyticsEvent(
                                id,
                                eventId,
                                name,
                                time,
                                params,
                                buildVersion,
                                buildVersionCode,
                                osVersion,
                                deviceId,
                                signature,
                                sessionId,
                                appsFlyerId,
                                gdprConsent,
                                subscriber,
                                sendTime
                            )
                        )
                        it.moveToNext()
                    }
                }
            }
            return events
        }

        fun queryEvents(db: SQLiteDatabase, limit: Int?): List<AnalyticsEvent> {
            // A null limit passes a null LIMIT string, which returns every row. No ORDER BY is
            // given, so row order is whatever SQLite returns.
            val cur = db.query(
                "evrito_analytics_event", null, null, null,
                null, null, null, limit?.toString()
            )
            return readEvents(db, cur)
        }

        // Events that share the latest non-zero send time, paired with that time
        fun queryLastSendFailEvents(db: SQLiteDatabase): Pair<Long, List<AnalyticsEvent>>? {
            // The subquery picks the single greatest non-zero send_time, and the join returns
            // every event carrying exactly that value. With send times 0, 100, 200 and 200, it
            // yields the two events at 200; rows at 0 are never returned.
            val query =
                " SELECT evrito_analytics_event.* from evrito_analytics_event \n" +
                        "                            INNER JOIN (SELECT send_time FROM evrito_analytics_event \n" +
                        "                                        WHERE send_time <> 0 \n" +
                        "                                        GROUP BY send_time \n" +
                        "                                        ORDER BY send_time DESC LIMIT 1 ) AS MAX_SEND_TIME      \n" +
                        "                            ON  evrito_analytics_event.send_time = MAX_SEND_TIME.send_time ; "

            val cur = db.rawQuery(query, null)
            // An empty result becomes null. Otherwise the first event's sendTime is the time
            // shared by the whole list, because the join matched only that value.
            return readEvents(db, cur).takeIf { it.isNotEmpty() }?.let { it[0].sendTime to it }
        }
    }


}
