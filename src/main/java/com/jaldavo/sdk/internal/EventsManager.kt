/*
 * Tracks which regular and special event comes next and when the last regular or special one
 * finished, keeping this in the events store, and refreshes remote event data into the events data
 * store. Both event lists rotate in a fixed order through nextEvent. Regular-event completion is
 * judged against server time plus a configured delay. Network calls turn HTTP and other
 * non-runtime failures into no result, while cancellation and runtime errors reach the caller.
 */
package com.jaldavo.sdk.internal

import java.util.Date
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import com.rentania.mpuzzle.android.events.EventsStore
import com.rentania.mpuzzle.android.events.data.EventsDataStore

class EventsManager(
    private val store: EventsStore,
    private val gameConfigsManager: GameConfigsManager,
    private val evritoApi: EvritoApi,
    private val dataStore: EventsDataStore,
    private val logger: EventsLogger,
) : EventsRepository {

    private val regularEventTypes = listOf(EventType.GARDENER, EventType.SWEET_WEEKEND)
    private val specialEventTypes = listOf(SpecialEventType.TOURNAMENT)

    /**
     * Returns the entry after event, wrapping to the first: GARDENER gives SWEET_WEEKEND and
     * SWEET_WEEKEND gives GARDENER; a value not in the list throws IllegalStateException.
     */
    private fun <T> nextEvent(event: T, events: List<T>): T {
        val index = events.indexOf(event)
        if (index == -1) throw IllegalStateException()
        return events[if (index != events.lastIndex) index + 1 else 0]
    }

    /**
     * A finish date of zero or below means nothing has finished, so this returns true; otherwise a
     * 5-minute delay requires server time beyond finishDate plus 300000 ms.
     */
    private fun isDelayPassed(finishDate: Long, delayMinutes: Int): Boolean {
        if (finishDate > 0) {
            val delayMillis = TimeUnit.MINUTES.toMillis(delayMinutes.toLong())
            return Clock2.serverTimeMillis > finishDate + delayMillis
        }
        return true
    }

    /**
     * Falls back to the first special type when none is stored.
     */
    override fun getSpecialEvent(): SpecialEventType = store.specialEvent ?: specialEventTypes.first()

    override fun endSession(event: SpecialEventType, finishDate: Long) {
        // With only one special type in the list, the stored next event is always TOURNAMENT
        // again.
        store.specialEvent = nextEvent(event, specialEventTypes)
        store.specialEventFinishDate = finishDate
    }

    override suspend fun getCurrentRegularEvent(): RegularEventState? = dataStore.getEventsData()?.regularEvent

    override fun isRegularEventFinished(): Boolean {
        // A missing events priority config means no delay.
        val delayMinutes = gameConfigsManager.eventsPriorityConfig?.delayMinutes ?: 0
        return isDelayPassed(store.regularEventFinishDate, delayMinutes)
    }

    override suspend fun check() {
        logger.log("Check events")
        // HTTP and non-runtime failures yield null; cancellation and other runtime errors propagate
        val remoteEventsData = try {
            evritoApi.settings.getConfig()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // An unreachable or invalid remote config leaves the previously saved events data in
        // place.
        if (remoteEventsData == null || !remoteEventsData.isValid()) {
            return
        }
        val events = EventTypeMapper.toEventsData(remoteEventsData)
        dataStore.saveEventsData(events)
        logger.log("Events data: $events")
    }

    override suspend fun skip(event: EventType, name: String, duration: Long): Boolean {
        val result = try {
            evritoApi.settings.logTimedEvent(EventTypeMapper.toApiName(event), name, duration)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        // True only when the server answered and its result reports an error; a failed request
        // yields false.
        return result?.hasError() ?: false
    }

    /**
     * False when no events data has been saved yet.
     */
    override suspend fun isEventTurn(event: EventType): Boolean = getCurrentRegularEvent()?.type == event

    override fun onRegularEventFinished(event: EventType, finishDate: Long) {
        Logger.log("onRegularEventFinished ${event.id} ${Date(finishDate)}")
        // Types outside the rotation list leave the stored type unchanged, but their finish date
        // is still recorded.
        if (event in regularEventTypes) store.regularEventType = nextEvent(event, regularEventTypes)
        store.regularEventFinishDate = finishDate
    }
}
