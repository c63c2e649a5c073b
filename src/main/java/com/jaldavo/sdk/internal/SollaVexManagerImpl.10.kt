package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

internal class SollaVexManagerImpl(
    private val api: SollaVexApi,
    private val configProvider: RewardLoader,
    private val dataStore: SollaVexStore,
    private val dataStore2: EventRepository2,
    private val packageMutex: Mutex,
    private val logger: EventLogger2,
    private val eventStore: PuzzlePackRepository,
    private val analytics: DialogAnalyticsManager,
    private val sollaVexAnalytics: SollaVexAnalyticsManager,
    private val clock: EventsRepository,
    private val analytics2: EventSource,
) : SollaVexManager {

    override val stateFlow = MutableEventFlow<WaitOutcome>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var activeJob: Job? = null

    override fun sendDialogClosedEvent(dialogName: String, isContinued: Boolean) {
        scope.launch {
            val dataCreate = resumeCreateAnalyticsData() ?: return@launch
            analytics.trackDlgWithEventData(dialogName, isContinued, dataCreate)
        }
    }

    override fun onFinishClose() {
        scope.launch {
            resumeFinishEvent()
        }
    }

    override suspend fun isActive(): Boolean = fetchState() == EventState.ACTIVE

    override suspend fun isExpired(): Boolean {
        val data = getEventData() ?: return false
        return data.status == MissionStatus.EXPIRED
    }

    override suspend fun skip() {
        val serverTime = getServerTime() ?: return
        val config = getConfig(serverTime) ?: return
        val expected = clock.trackEvent(EventType.LOCATION, serverTime, config.waitingTime)
        if (!expected) return
        dataStore.waitUntil(Clock2.getServerTimeMillis())
        changeState(EventState.SKIP)
    }

}
