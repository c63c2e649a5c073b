/*
 * Describes storage for IngaEvent records, so callers can save events, fetch unsynced ones in
 * batches and delete synced ones.
 */
package com.rentania.mpuzzle.database

import com.evrito.api.ingaserver.IngaEvent

interface EventStore {
    fun insertOrUpdateEvent(event: IngaEvent)
    fun updateEvent(event: IngaEvent): Unit
    fun unsyncedEvents(limit: Int): List<IngaEvent>
    fun deleteSyncedEvents(maxRepeatCount: Int): Int
}
