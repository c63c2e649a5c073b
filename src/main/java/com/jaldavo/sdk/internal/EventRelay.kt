/*
 * Relays each emitted event straight into the events subject for its subscribers.
 */
package com.jaldavo.sdk.internal

internal class EventRelay : EventSource {
    override val events: BooleanSubject<Event> = BooleanSubject.create()

    override fun emit(event: Event) {
        events.onNext(event)
    }
}
