/*
 * Contract for sending subscription events and observing them as a flow.
 */
package com.rentania.presentation.plans

import kotlinx.coroutines.flow.SharedFlow

interface PlansEventChannel {
    suspend fun sendEvent(event: SubscriptionEvent)
    fun getEventsFlow(): SharedFlow<SubscriptionEvent>
}
