package com.jaldavo.sdk.internal

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SollaVexManagerImpl(
    private val dataStore: EventActionRouter,
    private val logger: Logger,
    private val runtime: EventRuntime,
    private val skinDownloader: SollaVexSkinDownloader,
    private val configProvider: ApiConfigProvider,
    private val api: EventApiClient,
    private val clock: Clock,
    private val analytics: EventAnalytics,
    private val analytics2: AnalyticsTracker,
    private val mutex: Mutex
) : SollaVexManager {

    /**
     * Null when no skin loads.
     */
    override suspend fun getResources(): SollaVexResources? {
        val skin = loadSkin()
        return skin?.resources
    }

    override fun getStateFlow(): Flow<EventState> {
        return dataStore.stateFlow.map { it.state }
    }

    override suspend fun init() {
        // The shared mutex keeps init and initAfterLogin from interleaving; the early return still
        // releases it, since withLock unlocks in a finally block.
        mutex.withLock {
            if (!isEnabled()) return
            logger.log("Init")
            val state = fetchState()
            logger.log("Current state: ${state.name}")
            initActive()
            syncServerData()
            initTimers()
        }
    }

    override suspend fun initAfterLogin(resourcesScale: SkinScale) {
        mutex.withLock {
            if (!isEnabled()) return
            logger.log("Init after login")
            val state = fetchState()
            logger.log("Current state: ${state.name}")
            // Runs before the location check, so server data is updated even when the event, skin
            // and package are skipped.
            updateServerData()
            // The event, skin and package are only set up when the location check passes
            if (isLocationEnabled()) {
                initCurrentEvent()
                initSkin(resourcesScale)
                initPackage()
            }
            // Runs whether or not the location check passed, in the same order as init.
            initActive()
            syncServerData()
            initTimers()
        }
    }

    override suspend fun getLocalization(): SollaVexStatus? {
        val skin = loadSkin()
        return skin?.localization?.let { SollaVexStatus(it) }
    }
}
