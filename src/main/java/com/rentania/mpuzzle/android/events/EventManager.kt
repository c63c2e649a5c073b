/*
 * Contract for managing regular and competitive events. It covers checking for updates, querying
 * the current events and whose turn it is, recording finish dates and skipping a regular event.
 */
package com.rentania.mpuzzle.android.events

import com.rentania.mpuzzle.android.events.data.RegularEventData

interface EventManager {

    /**
     * Check for updates
     */
    suspend fun check()

    /**
     * Check if it is the given event's turn
     */
    suspend fun isEventTurn(event: RegularEvent): Boolean

    suspend fun getCurrentRegularEvent(): RegularEventData?

    val currentCompetitiveEvent: CompetitiveEventType

    fun isTimeForNextCompetitiveEvent(): Boolean

    fun onRegularEventFinished(event: RegularEvent, finishDate: Long)

    fun onCompetitiveEventFinished(event: CompetitiveEventType, finishDate: Long)

    suspend fun skip(event: RegularEvent, name: String, duration: Long): Boolean
}
