/*
 * Broadcasts subscription events to every current collector through one shared flow. Senders and
 * observers only reach it through sendEvent and the read-only flow.
 */
package com.rentania.presentation.plans

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class PlansEventChannelImpl : PlansEventChannel {
    /**
     * No replay and no extra buffer, so emit suspends until every collector has taken the event,
     * and an event sent with no collector is lost.
     */
    private val _events = MutableSharedFlow<SubscriptionEvent>()
    /**
     * Read-only view so observers cannot emit on their own.
     */
    private val events = _events.asSharedFlow()

    override suspend fun sendEvent(event: SubscriptionEvent) {
        _events.emit(event)
    }

    override fun getEventsFlow(): SharedFlow<SubscriptionEvent> = events
}
