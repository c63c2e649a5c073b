/*
 * Relays AdUnitEvents through one process-wide shared flow with no replay, so events emitted while
 * nothing collects are lost.
 */
package com.evrito.maxapplovin.implementation

import kotlinx.coroutines.flow.MutableSharedFlow

internal object AdUnitEventsManager {

    private val eventsFlow = MutableSharedFlow<AdUnitEvent>()

    /**
     * Collecting a shared flow never returns normally; this suspends until the caller is
     * cancelled.
     */
    suspend fun collectAdUnitEvent(action: suspend (AdUnitEvent) -> Unit) {
        eventsFlow.collect(action)
    }

    suspend fun emitAdUnitEvent(event: AdUnitEvent) {
        eventsFlow.emit(event)
    }
}
