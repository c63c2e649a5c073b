/*
 * Adapts an EventStore to the LocalIngaEventsStore interface by forwarding each call unchanged.
 * Only the unsynced-events query is wrapped in a Single, so its database read runs when the Single
 * is subscribed rather than when the method is called.
 */
package com.rentania.utils.ad.inga

import io.reactivex.Single
import com.rentania.mpuzzle.database.EventStore
import com.evrito.api.ingaserver.IngaEvent

class DbIngaEventStore(dbIngaRepository: EventStore) : LocalIngaEventsStore {
    val dbIngaRepository: EventStore = dbIngaRepository

    override fun insertOrUpdateEvent(ingaEvent: IngaEvent) {
        dbIngaRepository.insertOrUpdateEvent(ingaEvent)
    }

    override fun updateEvent(ingaEvent: IngaEvent) {
        dbIngaRepository.updateEvent(ingaEvent)
    }

    override fun unsyncedEvents(limit: Int): Single<List<IngaEvent>> {
        return Single.fromCallable { dbIngaRepository.unsyncedEvents(limit) }
    }

    override fun deleteSyncedEvents(maxRepeatCount: Int): Int {
        return dbIngaRepository.deleteSyncedEvents(maxRepeatCount)
    }

}
