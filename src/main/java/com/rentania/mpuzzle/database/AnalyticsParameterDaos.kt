/*
 * Stores and reloads analytics event parameters in evrito_analytics_event_parameter, one row per
 * parameter, keyed by the owning event's database row id. Each parameter has separate string,
 * integer, double and boolean columns, any of which may be null. get restores nulls as nulls
 * rather than as zeros or false.
 */
package com.rentania.mpuzzle.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

class AnalyticsParameterDaos {

    companion object ParameterDao {
        /**
         * When called from the event DAO's insert, this runs inside that caller's transaction. The
         * new row id is written back to parameter.id.
         */
        fun insert(db: SQLiteDatabase, parameter: EvritoAnalyticsEventParameter, eventId: Long) {
            val contentValues = ContentValues().apply {
                put("name", parameter.name)
                put("string_value", parameter.value)
                put("integer_value", parameter.intValue)
                put("double_value", parameter.doubleValue)
                // A boolean is stored as 1 or 0, and a null boolean stays a null column.
                put("bool_value", parameter.boolValue?.let {
                    if (it) 1 else 0
                })
                // eventId is the event's database row id, not its event_id string.
                put("event_id", eventId)
            }

            val parameterId =
                db.insertOrThrow("evrito_analytics_event_parameter", null, contentValues)
            parameter.id = parameterId
        }

        fun insert(db: SQLiteDatabase, parameters: List<EvritoAnalyticsEventParameter>, eventId: Long) {
            parameters.forEach { parameter ->
                insert(db, parameter, eventId)
            }
        }

        /**
         * The query has no ORDER BY, so parameters come back in whatever order SQLite returns.
         */
        fun get(db: SQLiteDatabase, eventId: Long): List<EvritoAnalyticsEventParameter> {
            val parameters = mutableListOf<EvritoAnalyticsEventParameter>()

            db.query(
                "evrito_analytics_event_parameter", null,
                "event_id = ?", arrayOf(eventId.toString()),
                null, null, null
            ).use {
                if (it.moveToFirst()) {
                    while (!it.isAfterLast) {
                        // getColumnIndex returns -1 for a missing column rather than throwing,
                        // unlike the column lookups in the event DAO.
                        val id = it.getLong(it.getColumnIndex("id"))
                        val name = it.getString(it.getColumnIndex("name"))

                        val stringValue = it.getColumnIndex("string_value")
                        // The isNull checks keep an absent value null instead of letting the typed
                        // getter supply a value.
                        val strValue = if (it.isNull(stringValue)) null else
                            it.getString(stringValue)

                        val intColumn = it.getColumnIndex("integer_value")
                        val intValue = if (it.isNull(intColumn)) null else
                            it.getInt(intColumn)

                        val doubleColumn = it.getColumnIndex("double_value")
                        val doubleValue = if (it.isNull(doubleColumn)) null else
                            it.getDouble(doubleColumn)

                        val boolColumn = it.getColumnIndex("bool_value")
                        val boolValue = if (it.isNull(boolColumn)) null else
                            it.getInt(boolColumn)

                        // Any non-zero stored integer reads back as true, and 0 reads back as
                        // false.
                        parameters.add(
                            EvritoAnalyticsEventParameter(
                                id,
                                name,
                                strValue,
                                intValue,
                                doubleValue,
                                boolValue?.let { bool -> bool != 0 }
                            )
                        )
                        it.moveToNext()
                    }
                }
            }
            return parameters
        }
    }

}
