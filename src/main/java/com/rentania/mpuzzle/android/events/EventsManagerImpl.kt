/*
 * Tracks which event runs next: the current regular event comes from server data cached in the
 * data store, while finished competitive and regular events advance through fixed lists and the
 * next one and its finish date go to the events store. check refreshes the cache from the shop
 * server, and the competitive cooldown compares the stored finish date plus configured minutes
 * with server time.
 */
package com.rentania.mpuzzle.android.events

import app.time.ServerTimeUtils
import timber.log.Timber
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.events.data.EventsDataStore
import com.rentania.mpuzzle.android.events.data.RegularEventData
import com.evrito.api.ApiServers
import com.rentania.utils.runCatchingCancelable
import java.util.Date
import java.util.concurrent.TimeUnit

class EventsManagerImpl(
    private val store: EventsStore,
    private val gameConfigsManager: GameConfigsManager,
    private val evritoApi: ApiServers,
    private val dataStore: EventsDataStore,
    private val logger: EventLogger
) : EventManager {

    private val regularEvents: List<RegularEvent> = listOf(RegularEvent.GARDENER, RegularEvent.SWEET_WEEKEND)
    private val competitiveEvents: List<CompetitiveEventType> = listOf(CompetitiveEventType.TOURNAMENT)

    /**
     * Falls back to the first listed competitive event, TOURNAMENT, while the store holds none.
     */
    override val currentCompetitiveEvent: CompetitiveEventType
        get() = store.currentCompetitiveEvent ?: competitiveEvents.first()

    override suspend fun getCurrentRegularEvent(): RegularEventData? {
        return dataStore.getEventsData()?.regularEvent
    }

    // checks whether the given event is the current regular event
    override suspend fun isEventTurn(event: RegularEvent): Boolean {
        return getCurrentRegularEvent()?.type == event
    }

    override fun isTimeForNextCompetitiveEvent(): Boolean {
        // Without a config the cooldown is zero minutes.
        val eventCooldownMins = gameConfigsManager.eventsPriorityConfig?.waitNextCEventMinutes ?: 0
        return isDelayPassed(store.getCompetitiveEventFinishDate(), eventCooldownMins)
    }

    override fun onCompetitiveEventFinished(event: CompetitiveEventType, finishDate: Long) {
        // The event must be in competitiveEvents, or nextEvent throws; with the single-entry list
        // the next event is TOURNAMENT again.
        store.currentCompetitiveEvent = nextEvent(event, competitiveEvents)
        store.setCompetitiveEventFinishDate(finishDate)
    }

    override fun onRegularEventFinished(event: RegularEvent, finishDate: Long) {
        Timber.d("onRegularEventFinished ${event.id} ${Date(finishDate)}")
        // Only GARDENER and SWEET_WEEKEND rotate; finishing any other event keeps the stored one.
        if (event in regularEvents) {
            store.setCurrentRegularEvent(nextEvent(event, regularEvents))
        }
        store.regularEventFinishDate = finishDate
    }

    override suspend fun check() {
        logger.log("Check events")
        val api = runCatchingCancelable {
            evritoApi.shopServer.checkEvents()
        }
        val response = api.getOrNull()
        // A thrown error, a null response or an unsuccessful one all leave the previously cached
        // data untouched.
        if (response?.isSuccess() != true) {
            return
        }

        val data = response.toData()
        dataStore.setEventsData(data)

        logger.log("Events data: $data")
    }

    override suspend fun skip(event: RegularEvent, name: String, duration: Long): Boolean {
        val response = runCatchingCancelable {
            evritoApi.shopServer.waitEvent(event.getServerName(), name, duration)
        }
        return response.getOrNull()?.isSuccess() ?: false
    }

    // returns the event following current, wrapping around to the first one
    private fun <T> nextEvent(current: T, list: List<T>): T {
        val index = list.indexOf(current)
        if (index == -1) {
            throw IllegalStateException()
        }
        // For GARDENER (index 0) in the two-entry list this gives SWEET_WEEKEND, and from
        // SWEET_WEEKEND (index 1, the last) it wraps back to GARDENER.
        val nextIndex = if (index == list.lastIndex) 0 else index + 1
        return list[nextIndex]
    }

    private fun isDelayPassed(time: Long, minutes: Int): Boolean {
        // Zero or less means nothing was recorded, so the delay has passed; otherwise a finish at
        // 1,000,000 with 5 minutes passes once server time exceeds 1,300,000.
        if (time <= 0) return true
        val millis = TimeUnit.MINUTES.toMillis(minutes.toLong())
        return ServerTimeUtils.getServerTimeMillis() > (time + millis)
    }

}
