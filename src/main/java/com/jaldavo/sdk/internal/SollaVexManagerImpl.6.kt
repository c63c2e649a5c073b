package com.jaldavo.sdk.internal

import com.evrito.feature.sollavex.domain.SollaVexServerException
import java.util.Calendar
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class SollaVexManagerImpl(
    private val dataStore: EventStore2,
    private val logger: EventLogger2,
    private val dispatcherProvider: EventRepository2,
    private val skinDownloader: SkinChanger2,
    private val coinsManager: CoinsManager,
    private val apiProvider: SollaVexApiProvider,
    private val puzzlePackRepository: PuzzlePackRepository,
    private val configProvider: AnalyticsManager,
    private val clock: EventSource,
    private val analytics: RewardLoader,
    private val settings: EventSettings,
    private val primaryScope: EventScope,
    private val secondaryScope: EventScope,
) : SollaVexManager {

    /**
     * A puzzle is considered to be an event puzzle if it has event info,
     * the event is active, it's equal to the current event's pack id, and it's not locked
     */
    override suspend fun isEventPuzzle(norsaTia: NorsaTia): Boolean {
        if (!norsaTia.hasEvent()) return false
        if (!isActive()) return false
        val eventData = getEventData()

        return eventData?.puzzleId == norsaTia.pack().puzzleId() &&
                !norsaTia.progress().isLocked
    }

    override suspend fun recordCurrentTime() {
        // This stores the device wall clock, not server time or the injected clock.
        dataStore.saveTime(System.currentTimeMillis())
    }

    override suspend fun isNotificationEnabled(): Boolean {
        if (!isEnabled()) return false

        val serverTime = getServerTime()

        // A null server time disables the notification even when the event can start.
        if (!canStart() || serverTime == null) return false

        return haveResources(serverTime)
    }

    override suspend fun getSkipEndDate(): Long {
        val serverTime = getServerTime()
        val config = serverTime?.let { getConfig(it) }

        // Without server time or config the waiting time is zero, so this returns the stored skip
        // time unchanged; waitingTime 3600 adds 3,600,000 ms.
        return dataStore.getSkipTimeMillis() +
                (config?.waitingTime ?: 0L).let { seconds ->
                    TimeUnit.SECONDS.toMillis(seconds)
                }
    }

    override suspend fun progress(stepIndex: Int, itemId: String): Boolean {
        logger.log("Progress event: step $stepIndex, item $itemId")
        // With no stored event the call returns false without hitting the network.
        val storedEvent = loadStoredEvent() ?: return false

        // Cancellation and non-HTTP runtime errors propagate; other failures are logged below
        val result = try {
            // HttpException is a RuntimeException, so its catch must stay above the
            // RuntimeException one or HTTP errors would be rethrown instead of logged.
            Result.success(apiProvider.api().progress(storedEvent.name, stepIndex, itemId))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val response = result.getOrNull()
        if (response == null) {
            result.exceptionOrNull()?.let { logger.logError(it) }
            return false
        }

        if (!response.isSuccessful) {
            logger.logError(SollaVexServerException("Progress event error", response.error))

            // Only this error code triggers a server data refresh; every other failed response
            // just returns false.
            if (response.error?.code() == 41) {
                updateServerData()
            }
            return false
        }

        val newState = SollaVexMapper.mapEvent(response.event)
        logger.log("Event progressed: $newState")

        checkServerData(newState)

        storeServerData(newState)
        // Steps are zero-based but levels one-based: step 0 is reported as level 1.
        analytics.trackEventLevelUp(createAnalyticsEvent(newState.name), level = stepIndex + 1)
        sendLocationChangedEvent(stepIndex, itemId)

        return true
    }

    override suspend fun assemble(puzzleId: String) {
        // Without event data or a matching position, assembling does nothing.
        val event = getEventData() ?: return
        val position = findPuzzlePosition(puzzleId, event) ?: return
        assembleEvent(position.first, position.second)
    }

    override suspend fun isTimeToShowStartAgain(): Boolean {
        val lastStart = calendarFromMillis(dataStore.getLastStartTime())
        val now = Calendar.getInstance()
        val today = isDifferentDay(lastStart, now)
        if (!today) return false
        return !isAnyEventPuzzleSolved()
    }

}
