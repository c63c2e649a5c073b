/*
 * Contract for publishing mission events through a shared Rx subject.
 */
package com.rentania.mpuzzle.android.missions

import io.reactivex.subjects.Subject

interface MissionEventBus {
    val eventSubject: Subject<MissionEvent>

    fun registerEvent(event: MissionEvent)
}
