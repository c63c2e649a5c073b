/*
 * Posts each MissionEvent by passing it to onNext on the exposed events subject.
 */
package com.jaldavo.sdk.internal

internal class EventRelay2 : EventBus3 {
    override val events: BooleanSubject<MissionEvent> = BooleanSubject.create()

    override fun post(event: MissionEvent) {
        events.onNext(event)
    }
}
