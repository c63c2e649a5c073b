/*
 * Suspending contract to read and write events data, either of which may be null.
 */
package com.rentania.mpuzzle.android.events.data

interface EventsDataStore {
    suspend fun getEventsData(): EventsData?
    suspend fun setEventsData(data: EventsData?)
}
