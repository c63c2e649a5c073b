/*
 * Declares suspending operations to load and subscribe event flows, track event data, check
 * consent and handle deep links, plus an observable of the current flow.
 */
package com.jaldavo.sdk.internal

interface EventRepository {
    suspend fun loadEvents(): EventFlow?
    suspend fun isLoaded(): Boolean
    suspend fun subscribeFlow(flow: EventFlow, source: FlowSource)
    suspend fun trackEvent(data: Map<String, Any?>)
    suspend fun hasConsent(): Boolean
    suspend fun handleDeepLink(deepLink: DeepLink)

    fun getEventsFlow(): ObservableFlow<EventFlow?>
}
