package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.Job

// The state check below runs under the state mutex. These members of the class are declared
// elsewhere and are used here:
//   private suspend fun loadStoredEvent(): SollaVexData?
//   private suspend fun haveResources(eventName: String): Boolean
//   private suspend fun canStart(): Boolean
//   private suspend fun changeStateNoLock(toState: EventState, payload: Any? = null)
//   private fun isEnabled(): Boolean
//   private suspend fun getServerTime(): String?
//   fun getStateFlow(): DataFlow<EventState>
internal class SollaVexManagerImpl(
    private val api: SollaVexApi,
    private val dataStore: SollaVexStore,
    private val skinDownloader: SkinChanger2,
    private val configProvider: RewardLoader,
    private val eventConfig: PuzzleRepository3,
    private val analytics: AnalyticsManager,
    private val sollaVexAnalytics: SollaVexAnalyticsManager,
    private val logger: Logger26,
    private val dataStore2: EventRepository2,
    private val clock: EventStore2,
    private val analytics2: EventSource
) : SollaVexManager {

    private val stateMutex = Mutex()

    private var activeJob: Job? = null

    override suspend fun checkState() {
        // The whole check runs under stateMutex, so transitions use changeStateNoLock; Mutex is
        // not reentrant, and taking stateMutex again here would suspend forever.
        stateMutex.withLock {
            if (!isEnabled()) return

            logger.log("Check state")
            val stored = loadStoredEvent()

            if (stored != null) {
                // A null state matches no branch below, so nothing changes.
                val localState = fetchState()

                val isCandidateState =
                    localState in listOf(EventState.INIT, EventState.START, EventState.SKIP)

                // INIT, START or SKIP moves straight to ACTIVE when the stored event allows a
                // start; canStart is checked before the resource lookup.
                if (isCandidateState && SollaVexMapper.isStartAllowed(stored)) {
                    if (canStart() && haveResources(stored.name)) {
                        changeStateNoLock(EventState.ACTIVE)
                    }
                } else if ((localState == EventState.ACTIVE || localState == EventState.FINISH_CONFIRM) &&
                    SollaVexMapper.isFinishConfirmed(stored)
                ) {
                    // FINISH carries the wait outcome built from the stored event as its payload.
                    val wOutcome =
                        SollaVexMapper.toWaitOutcome(SollaVexMapper.toDetails(stored))
                    changeStateNoLock(EventState.FINISH, wOutcome)
                } else if (localState == EventState.INIT) {
                    // A null server time leaves the state at INIT until a later check.
                    val serverTime = getServerTime()
                    if (canStart() && serverTime != null && haveResources(serverTime)) {
                        changeStateNoLock(EventState.START)
                    }
                }
            } else {
                val localState = fetchState()
                if (localState == EventState.INIT) {
                    val serverTime = getServerTime()
                    if (canStart() && serverTime != null && haveResources(serverTime)) {
                        changeStateNoLock(EventState.START)
                    }
                }
            }
        }
    }

    override suspend fun fetchState(): EventState? {
        // Suspends until the state flow emits once, then takes that value.
        return getStateFlow().first()
    }

    override suspend fun getDimensions(): Pair<Int, Int> {
        return dataStore.getDimensions()
    }
}
