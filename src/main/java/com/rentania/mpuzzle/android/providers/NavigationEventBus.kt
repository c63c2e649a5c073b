/*
 * Contract for broadcasting NavigationEvent values: senders suspend in sendNavigationEvent,
 * listeners collect navigationEventsFlow.
 */
package com.rentania.mpuzzle.android.providers

import kotlinx.coroutines.flow.SharedFlow

interface NavigationEventBus {
    val navigationEventsFlow: SharedFlow<NavigationEvent>
    suspend fun sendNavigationEvent(event: NavigationEvent)
}
