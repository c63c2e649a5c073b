/*
 * Passes each registered mission event to a PublishSubject, so only observers subscribed at that
 * moment receive it.
 */
package com.rentania.mpuzzle.android.missions

import io.reactivex.subjects.PublishSubject

class MissionEventBusImpl : MissionEventBus {
    override val eventSubject: PublishSubject<MissionEvent> = PublishSubject.create()

    override fun registerEvent(event: MissionEvent) {
        eventSubject.onNext(event)
    }
}
