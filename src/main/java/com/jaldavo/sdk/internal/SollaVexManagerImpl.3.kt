package com.jaldavo.sdk.internal

import com.evrito.feature.sollavex.domain.SollaVexServerException
import com.evrito.feature.sollavex.domain.SollaVexStateTransitionException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException

@Suppress("TooManyFunctions")
class SollaVexManagerImpl(
    private val dataStore: SollaVexStore,
    private val logger: EventLogger,
    private val dataStore2: EventRepository,
    private val eventStore: PuzzlePackRepository,
    private val clock: EventStore,
    private val api: ApiProvider,
    private val analytics: AnalyticsManager,
    private val analytics2: EventSource,
    private val coinsManager: CoinsManager,
    private val skinDownloader: SollaVexSkinDownloader,
    private val configProvider: RewardLoader,
    private val conditionsChecker: StartConditionsInteractor,
) : SollaVexManager {

    private val stateMutex: Mutex = Mutex()
    private val packageMutex: Mutex = Mutex()

    private var pendingJob: SY1? = null

    private suspend fun updateServerData() {
        logger.log("Update server data")

        // HTTP errors and non-runtime failures become a failed result;
        // cancellation and other runtime exceptions propagate.
        val result = try {
            Result.success(api.service.getServerData())
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not swallowed and logged as a failed
            // request.
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

        val serverResponse = result.getOrNull()
        if (serverResponse == null) {
            result.exceptionOrNull()?.let { logger.logError(it) }
            return
        }

        if (!serverResponse.isSuccess) {
            logger.logError(SollaVexServerException("Get server data error", serverResponse.error))
            return
        }

        // A response with no event still stores null and marks the data as synced.
        val serverData = serverResponse.event?.toServerData()

        // If checkServerData throws, nothing is stored and the synced flag stays unchanged; the
        // flag is set only after the data is saved.
        checkServerData(serverData)
        storeServerData(serverData)
        dataStore.setSynced(true)
    }

    private suspend fun storeServerData(serverData: SollaVexData?) {
        dataStore.saveServerData(serverData)
        logger.log("Server data updated: $serverData")

        syncServerData()
        initTimers()
    }

    private suspend fun canStart(): Boolean {
        // The checks run in order, and only the first failing one is logged.
        if (!isLocationEnabled()) {
            logger.log("Not decor event turn")
            return false
        }
        if (!conditionsChecker.isMet()) {
            logger.log("Start conditions not met")
            return false
        }
        if (hasStoredServerData().not()) {
            logger.log("Not synced yet")
            return false
        }
        if (ServerTimeUtils.hasServerTime().not()) {
            logger.log("Server time is not synced")
            return false
        }
        return true
    }

    /**
     * Mutex is not reentrant, so code already holding stateMutex must call changeStateNoLock
     * directly; calling this instead suspends forever.
     */
    private suspend fun changeState(toState: EventState) = stateMutex.withLock {
        changeStateNoLock(toState)
    }

    // Must be called while holding stateMutex.
    private suspend fun changeStateNoLock(
        toState: EventState,
        payload: Any? = null,
    ) {
        val fromState = fetchState()
        logger.log("Change state: ${fromState.name} -> ${toState.name}")
        // A transition not listed throws before anything is saved. A state can never move to
        // itself, and FINISH can only move to SYNC.
        when (fromState) {
            EventState.SYNC -> {
                when (toState) {
                    EventState.WAIT_DOWNLOAD,
                    EventState.WAIT_OUTCOME, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            EventState.WAIT_DOWNLOAD -> {
                when (toState) {
                    EventState.SYNC,
                    EventState.SKIP,
                    EventState.WAIT_OUTCOME, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            EventState.SKIP -> {
                when (toState) {
                    EventState.SYNC,
                    EventState.WAIT_OUTCOME, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            EventState.WAIT_OUTCOME -> {
                when (toState) {
                    EventState.SYNC,
                    EventState.AWAIT_ACCEPT,
                    EventState.FINISH, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            EventState.AWAIT_ACCEPT -> {
                when (toState) {
                    EventState.SYNC,
                    EventState.WAIT_OUTCOME,
                    EventState.FINISH, -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
            EventState.FINISH -> {
                when (toState) {
                    EventState.SYNC -> dataStore.saveState(toState)
                    else -> throw SollaVexStateTransitionException(fromState, toState)
                }
            }
        }
        logger.log("State changed to $toState")
        // These side effects run only after the new state has been persisted.
        if (toState == EventState.SKIP) {
            restoreSkipTimer()
        }
        if (toState == EventState.FINISH) {
            // FINISH needs a WaitOutcome payload. A transition made through changeState passes
            // null, so this cast throws after the new state has already been saved.
            onFinish(payload as WaitOutcome)
        }
    }

}
