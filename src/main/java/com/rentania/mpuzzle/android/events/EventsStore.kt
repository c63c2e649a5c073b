/*
 * Declares storage for the current competitive and regular events and the finish date of each.
 */
package com.rentania.mpuzzle.android.events

interface EventsStore {
    fun getCompetitiveEventFinishDate(): Long
    fun setCompetitiveEventFinishDate(date: Long)

    var currentCompetitiveEvent: CompetitiveEventType?

    fun getCurrentRegularEvent(): RegularEvent?
    fun setCurrentRegularEvent(event: RegularEvent?)

    var regularEventFinishDate: Long
}
