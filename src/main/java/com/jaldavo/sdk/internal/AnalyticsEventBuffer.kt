/*
 * Interface for a buffer of IngaEvent items: callers add events, ask how much room is left for a
 * given repeat count, take up to a limit of events as a deferred result, and remove single events.
 */
package com.jaldavo.sdk.internal

import com.evrito.api.ingaserver.IngaEvent

interface AnalyticsEventBuffer {
    fun remainingCapacity(maxRepeatCount: Int): Int
    fun add(ingaEvent: IngaEvent)
    fun takeEvents(limit: Int): DeferredResult<List<IngaEvent>>
    fun remove(ingaEvent: IngaEvent)
}
