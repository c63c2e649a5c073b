package com.rentania.utils.ad.inga

import Qn.K_2
import com.rentania.mpuzzle.database.EventStore
import com.evrito.api.ingaserver.IngaEvent

/**
 * Thin adapter: every method delegates straight to the EventStore repository.
 */
class DbIngaEventStore(dbIngaRepository: EventStore) : LocalIngaEventsStore {
    val dbIngaRepository: EventStore = dbIngaRepository

    override fun insertOrUpdateEvent(ingaEvent: IngaEvent) {
        dbIngaRepository.insertOrUpdateEvent(ingaEvent)
    }

    override fun updateEvent(ingaEvent: IngaEvent) {
        dbIngaRepository.updateEvent(ingaEvent)
    }

    override fun unsyncedEvents(limit: Int): K_2<List<IngaEvent>> {
        // Unlike the other methods, the query is handed over as a callable instead of being run
        // directly here.
        return K_2.fromCallable { dbIngaRepository.unsyncedEvents(limit) }
    }

    override fun deleteSyncedEvents(maxRepeatCount: Int): Int {
        return dbIngaRepository.deleteSyncedEvents(maxRepeatCount)
    }

}
