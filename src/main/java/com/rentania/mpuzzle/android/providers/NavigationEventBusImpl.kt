/*
 * In-memory event bus that hands each sent event to every active collector of a read-only shared
 * flow.
 */
package com.rentania.mpuzzle.android.providers

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class NavigationEventBusImpl : NavigationEventBus {

    /**
     * With no replay and no buffer, emit suspends until every current collector takes the event,
     * and an event sent while nobody collects is lost.
     */
    private val events = MutableSharedFlow<NavigationEvent>()
    private val eventsFlow = events.asSharedFlow()

    override val navigationEventsFlow: SharedFlow<NavigationEvent>
        get() = eventsFlow

    override suspend fun sendNavigationEvent(event: NavigationEvent) {
        events.emit(event)
    }

}
