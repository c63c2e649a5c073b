package com.rentania.mpuzzle.android.missions

import io.reactivex.subjects.b_2

class MissionEventBusImpl : MissionEventBus {
    override val eventSubject: b_2<MissionEvent> = b_2.create()

    /**
     * Pushes the event to current eventSubject subscribers only.
     */
    override fun registerEvent(event: MissionEvent) {
        eventSubject.onNext(event)
    }
}
