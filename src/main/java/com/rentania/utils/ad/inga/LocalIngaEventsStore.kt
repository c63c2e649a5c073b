/*
 * Persists events between pushes: unsynced events are read back in bounded batches, and synced
 * ones are deleted according to repeat count.
 */
package com.rentania.utils.ad.inga

import io.reactivex.Single
import com.evrito.api.ingaserver.IngaEvent

interface LocalIngaEventsStore {

    fun insertOrUpdateEvent(ingaEvent: IngaEvent)

    fun updateEvent(ingaEvent: IngaEvent)

    fun unsyncedEvents(limit: Int): Single<List<IngaEvent>>

    fun deleteSyncedEvents(maxRepeatCount: Int = 10): Int
}
