package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// This file holds the code that starts the skin, the skip timer and the other
// timers, checks stored event data, and sends the coins, finish and location
// analytics. Members used here but declared elsewhere in the class:
//   override suspend fun fetchState(): EventState
//   private suspend fun getServerTime(): String
//   private suspend fun loadStoredEvent(): SollaVexData?
//   private suspend fun getConfig(name: String): SollaVexConfig.EventConfig?
//   private suspend fun downloadSkin(name: String, skinId: Int, resourcesScale: DensityBucket)
//   override suspend fun getEventData(): SollaVex?
//   private suspend fun initActiveTimer()
//   private suspend fun getSkipDuration(): Long
//   private suspend fun finishEvent()
//   private fun createAnalyticsEvent(eventName: String): AnalyticsEvent3
//   override val stateFlow: EventFlow2<WaitOutcome>
internal class SollaVexManagerImpl(
    private val analytics: EventSource,
    private val scope: CoroutineScope,
    private val dataStore: EventRepository2,
    private val configProvider: PuzzleRepository3,
    private val sollaVexAnalytics: SollaVexAnalyticsManager,
    private val logger: Logger25,
    private val coinsManager: CoinsManager,
    private val clock: EventScheduler,
) : SollaVexManager {
    private var pendingJob: Job? = null

    private suspend fun initSkin(resolution: DensityBucket) {
        logger.log("Init skin")
        val state = fetchState()
        val name: String? = when (state) {
            EventState.INIT, EventState.START, EventState.SKIP -> getServerTime()
            EventState.ACTIVE -> loadStoredEvent()?.name
            else -> null
        }
        // Only the states listed above yield a name. Any other state, or an ACTIVE state with no
        // stored event, skips the download.
        name ?: return
        val config = getConfig(name)
        if (config != null) {
            downloadSkin(name, config.skinId, resolution)
        }
    }

    private suspend fun initSkipTimer() {
        // Cancels any earlier skip job before the state check, so a job left from a previous call
        // never fires once the state has left SKIP, and repeated calls keep at most one pending
        // job.
        pendingJob?.cancel()
        if (fetchState() != EventState.SKIP) return
        val delay = getSkipDuration()
        // Zero or negative means the skip time has already run out, so the event finishes at once
        // without launching a job.
        if (delay <= 0) {
            startSkipTimer()
        } else {
            // Finishes the skip phase once the remaining time has passed
            pendingJob = scope.launch {
                kotlinx.coroutines.delay(delay)
                startSkipTimer()
            }
        }
    }

    private suspend fun initTimers() {
        initActiveTimer()
        initSkipTimer()
    }

    private suspend fun isAnyEventPuzzleSolved(): Boolean {
        val event = getEventData() ?: return false
        val pkg = configProvider.loadPackage(event.packageName)
        // A missing package counts as no puzzle solved.
        return pkg != null && pkg.puzzleCount > 0
    }

    private suspend fun isLocationEnabled(): Boolean {
        return clock.removeEvent(ContentCategory.LOCATION)
    }

    private suspend fun isServerDataActual(serverData: SollaVexData?): Boolean {
        val stored = dataStore.loadServerData()
        // Stored data with no server data counts as stale. Differing name or start date also
        // counts as stale. With nothing stored, any server data is accepted.
        if (stored != null && serverData == null) return false
        if (stored != null && serverData != null) {
            if (stored.name != serverData.name || stored.startDate != serverData.startDate) return false
        }
        return true
    }

    private suspend fun hasStoredServerData(): Boolean {
        return dataStore.hasData()
    }

    private suspend fun onFinish(finishType: WaitOutcome) {
        stateFlow.emit(finishType)
        analytics.emit(AchievementEvent2(CollectEventStage.COMPLETE))
        sendFinishAnalytics(finishType)
    }

    private suspend fun restoreSkipTimer() {
        initSkipTimer()
    }

    private suspend fun startSkipTimer() {
        finishEvent()
    }

    private suspend fun sendCoinsBalanceChanged(total: Int) {
        val event = getEventData() ?: return
        val cp = event.location ?: return
        coinsManager.trackCoinsChangedSimple("LocationEventCheckPoint", cp.id, null, total)
    }

    private suspend fun sendFinishAnalytics(finishType: WaitOutcome) {
        val event = getEventData() ?: return
        // This when has no else, so every WaitOutcome must map to a WaitResult.
        val result = when (finishType) {
            WaitOutcome.COMPLETED -> WaitResult.COMPLETED
            WaitOutcome.TIMEOUT -> WaitResult.TIMEOUT
        }
        coinsManager.trackEventFinished(createAnalyticsEvent(event.eventName), result)
    }

    private suspend fun sendLocationChangedEvent(stepIndex: Int, itemId: String) {
        val event = getEventData() ?: return
        // stepIndex must lie within steps. It is reported 1-based, so step 0 is sent as 1.
        sollaVexAnalytics.trackLocationChanged(
            event.eventName,
            event.steps[stepIndex].action,
            stepIndex + 1,
            itemId
        )
    }

}
