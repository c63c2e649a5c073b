/*
 * Contract for sending a typed event with parameters to a URL, returning an EventCall and passing
 * a parameter list to a callback.
 */
package com.jaldavo.sdk.internal

interface EventSender {
    fun sendEvent(
        sourceName: String,
        eventType: EventType,
        eventValue: String?,
        eventTaskParamsList: List<EventParam>,
        url: String,
        callback: (List<EventParam>) -> Unit
    ): EventCall<*>
}
