package com.jaldavo.sdk.internal

/**
 * Source of [SourceEvent]s, exposed through [events].
 */
interface EventSource {
    val events: ClickSubject<SourceEvent>

    fun emit(event: SourceEvent)
}
