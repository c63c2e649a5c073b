package com.rentania.utils.ad.inga

import Qn.K_2
import com.evrito.api.ingaserver.IngaEvent

interface LocalIngaEventsStore {

    fun insertOrUpdateEvent(ingaEvent: IngaEvent)

    fun updateEvent(ingaEvent: IngaEvent)

    fun unsyncedEvents(limit: Int): K_2<List<IngaEvent>>

    /**
     * pushEvent calls this with 10 after each successful send.
     */
    fun deleteSyncedEvents(maxRepeatCount: Int = 10): Int
}
