/*
 * Storage contract for analytics events: suspend insert, limited or batched loads, list save and
 * delete.
 */
package com.jaldavo.sdk.internal

internal interface EventDao {
    suspend fun insertEvent(event: AnalyticsEvent)

    fun loadEvents(limitAmount: Int): List<AnalyticsEvent>

    fun loadEventBatch(): Pair<Long, List<AnalyticsEvent>>?

    fun saveEvents(events: List<AnalyticsEvent>)

    fun deleteEvents(events: List<AnalyticsEvent>)
}
