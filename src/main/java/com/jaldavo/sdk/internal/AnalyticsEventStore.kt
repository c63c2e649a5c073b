/*
 * Maps AnalyticsEvent objects to and from rows of the evrito_analytics_event table through
 * companion functions that each take an open SQLiteDatabase. Writes build their column values with
 * toContentValues, and every read goes through readEvents, which also loads each event's params
 * from EventParamsStore by row id. insert gives an event its rowId, and update and delete later
 * use that id to find the row. queryLatestBatch gathers all events that share the newest non-zero
 * send_time.
 */
package com.jaldavo.sdk.internal

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

/**
 * Persists events in the evrito_analytics_event table. Each event's params are stored through
 * EventParamsStore, keyed by the event's row id.
 */
internal class AnalyticsEventStore {

    companion object {
        /**
         * The id column is never put, so update never rewrites it and insert leaves its value to
         * the table.
         */
        private fun toContentValues(event: AnalyticsEvent): ContentValues =
            ContentValues().apply {
                put("event_id", event.eventId)
                put("name", event.name)
                put("time", event.time)
                put("build_version", event.buildVersion)
                put("build_version_code", event.buildVersionCode)
                put("os_version", event.osVersion)
                put("device_id", event.deviceId)
                put("signature", event.signature)
                put("session_id", event.sessionId)
                put("appsflyer_id", event.appsFlyerId)
                put("gdpr_consent", event.gdprConsent)
                put("subscriber", event.subscriber)
                put("send_time", event.sendTime)
            }

        /**
         * Builds one AnalyticsEvent per row, from the first row until the cursor passes the last.
         * An empty cursor gives an empty list. Columns are looked up by name, so their order in
         * the query does not matter, but a missing column throws. use closes the cursor even if a
         * read throws. Params are fetched with a separate query for each row, so reading N events
         * runs N extra queries.
         */
        private fun readEvents(db: SQLiteDatabase, cur: Cursor): List<AnalyticsEvent> {
            val res = mutableListOf<AnalyticsEvent>()
            cur.use {
                if (it.moveToFirst()) {
                    while (!it.isAfterLast) {
                        val rowId = it.getLong(
                            it.getColumnIndexOrThrow(
                                "id"
                            )
                        )
                        val eventId = it.getString(
                            it.getColumnIndexOrThrow(
                                "event_id"
                            )
                        )
                        val name = it.getString(
                            it.getColumnIndexOrThrow(
                                "name"
                            )
                        )
                        val time = it.getString(
                            it.getColumnIndexOrThrow(
                                "time"
                            )
                        )
                        val buildVersion =
                            it.getString(
                                it.getColumnIndexOrThrow(
                                    "build_version"
                                )
                            )
                        val buildVersionCode = it.getInt(
                            it.getColumnIndexOrThrow(
                                "build_version_code"
                            )
                        )
                        val osVersion = it.getString(
                            it.getColumnIndexOrThrow(
                                "os_version"
                            )
                        )
                        val deviceId =
                            it.getString(
                                it.getColumnIndexOrThrow(
                                    "device_id"
                                )
                            )
                        val signature =
                            it.getString(
                                it.getColumnIndexOrThrow(
                                    "signature"
                                )
                            )
                        val sessionId =
                            it.getString(
                                it.getColumnIndexOrThrow(
                                    "session_id"
                                )
                            )
                        val appsFlyerId =
                            it.getString(
                                it.getColumnIndexOrThrow(
                                    "appsflyer_id"
                                )
                            )
                        val gdprConsent =
                            it.getInt(
                                it.getColumnIndexOrThrow(
                                    "gdpr_consent"
                                )
                            )
                        val subscriber =
                            it.getInt(
                                it.getColumnIndexOrThrow(
                                    "subscriber"
                                )
                            )
                        // queryLatestBatch leaves out rows whose send_time is 0.
                        val sendTime = it.getLong(it.getColumnIndexOrThrow("send_time"))
                        res.add(
                            AnalyticsEvent(
                                rowId,
                                eventId,
                                name,
                                time,
                                EventParamsStore.queryParams(
                                    db,
                                    rowId
                                ),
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
            return res
        }

        fun insert(db: SQLiteDatabase, event: AnalyticsEvent) {
            // The event row and its params are written in one transaction.
            // setTransactionSuccessful is reached only if both writes succeed. Otherwise
            // endTransaction in finally rolls both back.
            db.beginTransaction()
            try {
                // insertOrThrow throws on failure instead of returning -1, so the transaction ends
                // without being marked successful.
                val rowId = db.insertOrThrow(
                    "evrito_analytics_event",
                    null,
                    toContentValues(event)
                )
                // The generated id is kept on the event as the key for its params and for later
                // update or delete calls.
                event.rowId = rowId

                val params = event.getParameters()
                EventParamsStore.insertParams(
                    db,
                    params,
                    rowId
                )
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /**
         * Rewrites every stored column of the row whose id equals event.rowId; params are left
         * untouched. The returned count is ignored, so a missing row changes nothing and raises no
         * error.
         */
        fun update(db: SQLiteDatabase, event: AnalyticsEvent) {
            db.update(
                "evrito_analytics_event",
                toContentValues(event),
                "id = ?",
                arrayOf(event.rowId.toString())
            )
        }

        /**
         * Each event is updated as its own statement, with no enclosing transaction here.
         */
        fun updateAll(db: SQLiteDatabase, events: List<AnalyticsEvent>) {
            events.forEach { update(
                db,
                it
            ) }
        }

        /**
         * Deletes from the event table only; this call issues no delete for params.
         */
        fun delete(db: SQLiteDatabase, event: AnalyticsEvent) {
            db.delete(
                "evrito_analytics_event",
                "id = ?",
                arrayOf(event.rowId.toString())
            )
        }

        /**
         * Each event is deleted as its own statement, with no enclosing transaction here.
         */
        fun deleteAll(db: SQLiteDatabase, events: List<AnalyticsEvent>) {
            events.forEach { delete(
                db,
                it
            ) }
        }

        /**
         * A null limit adds no LIMIT clause, and limit 50 becomes "50". No ordering is given, so
         * SQLite decides which rows a limit keeps.
         */
        fun queryEvents(db: SQLiteDatabase, limit: Int? = null): List<AnalyticsEvent> {
            val cur = db.query(
                "evrito_analytics_event",
                null, null, null, null, null,
                null,
                limit?.toString()
            )
            return readEvents(
                db,
                cur
            )
        }

        // Returns the events of the most recent non-zero send time, paired with that send time.
        fun queryLatestBatch(db: SQLiteDatabase): Pair<Long, List<AnalyticsEvent>>? {
            // The subquery picks the single largest non-zero send_time, and the join returns every
            // row with that value. For example, rows with send_time 0, 100, 100 and 250 yield only
            // the row at 250.
            val query = " SELECT evrito_analytics_event.* from evrito_analytics_event \n" +
                "                            INNER JOIN (SELECT send_time FROM evrito_analytics_event \n" +
                "                                        WHERE send_time <> 0 \n" +
                "                                        GROUP BY send_time \n" +
                "                                        ORDER BY send_time DESC LIMIT 1 ) AS MAX_SEND_TIME      \n" +
                "                            ON  evrito_analytics_event.send_time = MAX_SEND_TIME.send_time ; "
            // Null when no row has a non-zero send_time. Otherwise every event shares one
            // send_time, so the first event's value labels the batch.
            return readEvents(
                db,
                db.rawQuery(query, null)
            ).let { events ->
                if (events.isEmpty()) null else Pair(events[0].sendTime, events)
            }
        }
    }
}
