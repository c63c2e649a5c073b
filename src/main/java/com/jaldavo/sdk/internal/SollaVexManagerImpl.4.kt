package com.jaldavo.sdk.internal

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SollaVexManagerImpl : SollaVexManager {
    private lateinit var logger: Logger26

    private lateinit var dataStore: SollaVexStore

    private lateinit var dataStore2: EventRepository2

    private lateinit var skinDownloader: SkinChanger2

    private lateinit var configProvider: RewardLoader

    private lateinit var api: BackendApi

    private lateinit var clock: EventStore2

    private lateinit var analytics: EventSource

    private lateinit var sollaVexAnalytics: SollaVexAnalyticsManager

    private lateinit var conditionsChecker: StartConditionsInteractor

    private lateinit var eventSettings: SollaVexSettings

    private lateinit var dispatcherProvider: Mutex

    private var pendingJob: Job? = null

    private var activeJob: Job? = null

    private lateinit var stateFlow: EventFlow2<WaitOutcome>

    private lateinit var stateMutex: Mutex

    private lateinit var packageMutex: Mutex

    private lateinit var scope: CoroutineScope

    private fun isEnabled() = true

    private suspend fun checkServerData(serverData: SollaVexData) {
        when {
            // Non-actual server data ends the event.
            isServerDataActual(serverData) -> {}
            else -> finishEvent()
        }
    }

    private fun createAnalyticsEvent(eventName: kotlin.String): AnalyticsEvent3 {
        return AnalyticsEvent3(AnalyticsCategory.DECOR, eventName)
    }

    private suspend fun createAnalyticsData(): AnalyticsEvent3? {
        // Null when there is no event data.
        return (getEventData() ?: return null).eventName.let(::createAnalyticsEvent)
    }

    private suspend fun deleteSkin() {
        packageMutex.lock()
        try {
            val skin = loadSkin()
            when {
                skin != null -> {
                    // The stored record is dropped before the file, and nothing happens when no
                    // skin is stored.
                    dataStore2.deleteSkin()
                    FileUtils2.delete(skin.file)
                    logger.log("Skin ${skin.id} deleted")
                }
                else -> {}
            }
        } finally {
            packageMutex.unlock()
        }
    }

    // Stores the newly downloaded skin and removes the files of the one it replaces
    private suspend fun downloadSkin(eventName: String, skinId: Int, resourcesScale: DensityBucket) {
        // Both skin methods lock packageMutex so loading, saving and deleting skin files never
        // interleave; Mutex is not reentrant, so neither body may call the other.
        packageMutex.lock()
        try {
            val oldSkin = loadSkin()
            val newSkin = skinDownloader.changeSkin(eventName, skinId, resourcesScale, oldSkin)
            when {
                newSkin != null -> {
                    // The new record is saved before the old files go, so a failed delete leaves
                    // stale files, not a record without files.
                    dataStore2.saveSkin(newSkin)
                    logger.log("Skin ${newSkin.id} ${newSkin.name} saved")
                    when {
                        oldSkin != null -> {
                            FileUtils2.delete(oldSkin.file)
                            logger.log("Old skin ${oldSkin.id} ${oldSkin.name} deleted")
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        } finally {
            // Unlocking in finally keeps a throwing changeSkin or file delete from leaving the
            // mutex held and suspending every later skin call.
            packageMutex.unlock()
        }
    }

    private suspend fun finishEvent() {
        logger.log("Finish event")

        // The state moves to INIT only if it is not already there.
        fetchState().let { state ->
            when {
                (state != EventState.INIT) -> changeState(EventState.INIT)
                else -> {}
            }
        }

        deleteSkin()
        dataStore.clear()
    }

    private suspend fun loadConfig(): SollaVexConfig? {
        return configProvider.getGifts()
    }

    private suspend fun getConfig(key: String): SollaVexConfig.EventConfig? {
        return loadConfig()?.events?.get(key)
    }

    private suspend fun getServerTime(): String? {
        return dataStore.getServerTime()
    }
}
