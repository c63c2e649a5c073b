/*
 * Declares the storage operations for analytics events: insert in blocking and suspend forms,
 * batch update and delete, queries with an optional limit, and the group sharing the latest
 * non-zero send time.
 */
package com.rentania.mpuzzle.database

import app.analytics3.AnalyticsEvent

interface AnalyticsEventRepository {

    fun insertEvent(event: AnalyticsEvent)
    suspend fun insertEventAsync(event: AnalyticsEvent)
    fun updateEvents(events: List<AnalyticsEvent>)
    fun deleteEvents(events: List<AnalyticsEvent>)
    fun queryEvents(): List<AnalyticsEvent>
    fun queryEvents(limitAmount: Int): List<AnalyticsEvent>
    fun queryLastSendFailEvents(): Pair<Long, List<AnalyticsEvent>>?

}
