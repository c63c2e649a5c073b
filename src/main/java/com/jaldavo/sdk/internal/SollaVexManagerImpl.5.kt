package com.jaldavo.sdk.internal

import com.evrito.feature.sollavex.domain.SollaVexServerException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CancellationException
import retrofit2.HttpException

class SollaVexManagerImpl(
    private val dataStore: SollaVexStore,
    private val logger: EventLogger2,
    private val dataStore2: EventRepository2,
    private val skinDownloader: SollaVexSkinDownloader,
    private val configProvider: RewardLoader,
    private val api: ApiServiceProvider,
    private val clock: EventStore2,
    private val eventStore: PuzzlePackRepository,
    private val eventConfig: PackagesRepository,
    private val coinsManager: CoinsManager,
    private val analytics: AnalyticsManager,
    private val analytics2: EventSource,
    private val dispatcherProvider: tH2,
) : SollaVexManager {

    override suspend fun complete(): Boolean {
        logger.log("Complete event")
        // With no stored event, no request is made and the result is false.
        val data = loadStoredEvent() ?: return false
        // HTTP errors and checked exceptions become failures; cancellation and other runtime exceptions propagate.
        val result = try {
            Result.success(api.getSettings().trackEventOnce(data.name))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        result
            .onFailure { logger.logError(it) }
            .getOrNull()?.let { response ->
                if (response.isSuccess()) {
                    logger.log("Event completed: $data")
                    val serverData = SollaVexMapper.toData(response.event)
                    // The server data is checked before it replaces stored data and before coins
                    // are updated.
                    checkServerData(serverData)
                    storeServerData(serverData)
                    // The coins balance is updated before the change event is sent, so listeners
                    // see the new value.
                    coinsManager.updateCoins(response.coins, true)
                    sendCoinsBalanceChanged(response.coins)
                    return true
                } else {
                    logger.logError(SollaVexServerException("Complete event error", response.error))
                    response.error?.run {
                        // Only error code 41 triggers a server-data refresh; every other error
                        // just returns false.
                        if (code == 41) {
                            updateServerData()
                        }
                    }
                    return false
                }
            }
        return false
    }

    /**
     * Null progress starts at (0, 0). Otherwise it moves to the next puzzle in the step, then to
     * the first puzzle of the next step, and stays put at the last puzzle. With step sizes [3, 2]:
     * (0, 1) → (0, 2), (0, 2) → (1, 0), (1, 1) → (1, 1).
     */
    private fun findNextPosition(event: SollaVex): Pair<Int, Int> {
        return event.progress?.let {
            val step = event.steps[it.step]
            when {
                it.puzzle + 1 < step.puzzles.size -> it.step to it.puzzle + 1
                it.step + 1 < event.steps.size -> it.step + 1 to 0
                else -> it.step to it.puzzle
            }
        } ?: (0 to 0)
    }

    override suspend fun start(): Boolean {
        logger.log("Start event")
        // With no server time, the event is not started and the result is false.
        return getServerTime()?.let { serverTime ->
            // HTTP errors and checked exceptions become failures; cancellation and other runtime exceptions propagate.
            val result = try {
                Result.success(api.getSettings().getEventStatus(serverTime))
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                Result.failure(e)
            } catch (e: RuntimeException) {
                throw e
            } catch (e: Throwable) {
                Result.failure(e)
            }
            result
                .onFailure { logger.logError(it) }
                .getOrNull()?.let { response ->
                    if (response.isSuccess()) {
                        logger.log("Event started")
                        val serverData = SollaVexMapper.toData(response.event)
                        storeServerData(serverData)
                        analytics.trackEventStarted(createAnalyticsEvent(serverData.name))
                        return true
                    } else {
                        logger.logError(SollaVexServerException("Start event error", response.error))
                        return false
                    }
                }
            return false
        } ?: false
    }

    override suspend fun getStartDate(): Calendar? = getServerTime()?.let { serverTime ->
        getConfig(serverTime)?.let {
            val rawDate = it.startDate
            // startDate is read as UTC in this exact pattern. Locale.US keeps parsing independent
            // of the device locale. Any other format makes parse throw, and nothing here catches
            // it.
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.let { format ->
                Calendar.getInstance().apply {
                    time = format.parse(rawDate)
                }
            }
        }
    }

    private fun getCurrentTime(): Long = ServerTimeUtils.getServerTimeMillis()

    private suspend fun getPuzzle(stepIndex: Int, puzzleIndex: Int): DecorPuzzle? {
        // Indices outside steps or puzzles throw. Null means there is no event data or the puzzle
        // did not load.
        return getEventData()?.let { data ->
            val step = data.steps[stepIndex]
            val puzzle = step.puzzles[puzzleIndex]
            eventStore.loadPuzzle(data.packageName, puzzle.id)?.let { DecorPuzzle(it, puzzle.difficulty) }
        }
    }

    override suspend fun haveFailedAssemble(): Boolean {
        val failedAssemble = dataStore.getFailedAssemble()
        return failedAssemble != null
    }

}
