package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Suppress("TooManyFunctions")
internal class BeldaVexManagerImpl(
    private val scope: CoroutineScope,
    private val logger: Logger,
    private val repository: SkinStore,
    private val configStore: SkinResolver,
    private val clock: GameConfigsManager,
    private val resourceProvider: PurchaseManager,
    private val timeProvider: PassEventBus
) : BeldaVexManager {

    private val stateStore = StartConditionsInteractor(repository)
    private var cachedConfig: Job? = null
    private var cachedDialogId: String? = null

    private suspend fun haveResources(eventName: String): Boolean {
        val localConfig = getConfig(eventName)
        if (localConfig == null) {
            logger.log("No config available")
            return false
        }
        val skin = fetchSkin()
        if (skin == null) {
            logger.log("No skin available")
            return false
        }

        // Both are read again so the stored config is checked against the current skin.
        val currentConfig = getConfig(eventName)
        val validSkin = fetchSkin()
        // A mismatch fails only when both re-read values are non-null, so a config or skin that
        // disappears between the reads still returns true.
        if (currentConfig != null && validSkin != null && currentConfig.skinId != validSkin.id) {
            logger.log("Skin id mismatch")
            return false
        }

        return true
    }

    private suspend fun initActiveFinishTimer() {
        val passData = getBeldaVexData()
        if (passData != null) {
            val current = ServerTimeUtils.getServerTimeMillis()
            val delayMillis = passData.endDate.timeInMillis - current
            // Unlike the Start path, an end date already passed schedules nothing and does not
            // call finishEvent; zero still launches.
            if (delayMillis >= 0) {
                cachedConfig = scope.launch {
                    delay(delayMillis)
                    finishEvent()
                }
            }
        }
    }

    private suspend fun initFinishTimer() {
        // Cancelling first keeps at most one pending finish job, and for states other than START
        // or ACTIVE none is rescheduled.
        cachedConfig?.cancel()
        if (getState() == GameStage.START) {
            initStartFinishTimer()
            return
        }
        if (getState() == GameStage.ACTIVE) {
            initActiveFinishTimer()
        }
    }

    private suspend fun initSkin(resourcesScale: DensityBucket) {
        logger.log("Init skin")
        val skinName = when (getState()) {
            // In INIT the stored skin name wins, and pass data is used only once isStarted accepts
            // it.
            GameStage.INIT -> repository.getSkinName()
                ?: repository.loadBeldaVexData()?.takeIf { isStarted(it) }?.skinName
            GameStage.START -> repository.getSkinName()
            GameStage.ACTIVE -> repository.loadBeldaVexData()?.skinName
            else -> null
        }

        val sName = skinName ?: return
        val cfg = getConfig(sName) ?: return
        downloadSkin(sName, cfg.skinId, resourcesScale)
    }

    private suspend fun initStartFinishTimer() {
        val localSkinName = repository.getSkinName() ?: return
        val config = getConfig(localSkinName)
        if (config != null) {
            val current = ServerTimeUtils.getServerTimeMillis()
            val endTime = toEndCalendar(config).timeInMillis
            val waitTime = endTime - current
            // The Start timer is either scheduled or fires at once, e.g. end 10_000 and now 9_000
            // waits 1_000 ms, while end 8_000 calls finishEvent immediately.
            if (waitTime >= 0) {
                cachedConfig = scope.launch {
                    delay(waitTime)
                    finishEvent()
                }
            } else {
                finishEvent()
            }
        }
    }

    private suspend fun isServerDataActual(serverData: PassStatusInfo?): Boolean {
        val current = repository.loadBeldaVexData()
        // Stored data with no server data counts as stale, and with no stored data any server data
        // counts as current.
        if (current != null && serverData == null) return false
        if (current != null && serverData != null) {
            return current.skinName == serverData.skinName && current.version == serverData.version
        }
        return true
    }

    private suspend fun needShowTutorialStep2(): Boolean {
        val data = getBeldaVexData() ?: return false
        // A null progress returns false, so only exactly zero points can lead to step 2.
        if (data.progress?.points == 0) {
            return !repository.isSkinUnlocked()
        }
        return false
    }

    private suspend fun reloadState() {
        sendEventFinished()
    }

    private suspend fun clearStoredState() {
        repository.setSoundEnabled(false)
    }
}
