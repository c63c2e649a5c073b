/*
 * Translates between RegularEvent values and the server's lowercase type strings, and maps API
 * check responses to domain data.
 */
package com.rentania.mpuzzle.android.events

import com.rentania.mpuzzle.android.events.data.EventsData
import com.rentania.mpuzzle.android.events.data.RegularEventData
import eventsapi.EventCheck
import eventsapi.RegularEventCheck

/**
 * This when has no else branch, so adding a RegularEvent constant forces a new server name here.
 */
internal fun RegularEvent.getServerName(): String = when (this) {
    RegularEvent.LOCATION -> "location"
    RegularEvent.GARDENER -> "gardener"
    RegularEvent.SWEET_WEEKEND -> "weekend"
}

internal fun EventCheck.toData(): EventsData {
    return EventsData(regularEvent = this.regularEvent?.toData())
}

/**
 * The reverse of getServerName. An unrecognized type returns null from the whole function, so
 * EventCheck.toData then holds a null regular event.
 */
internal fun RegularEventCheck.toData(): RegularEventData? {
    val event: RegularEvent = when (type) {
        "gardener" -> RegularEvent.GARDENER
        "location" -> RegularEvent.LOCATION
        "weekend" -> RegularEvent.SWEET_WEEKEND
        else -> return null
    }
    return RegularEventData(event, name, status)
}
