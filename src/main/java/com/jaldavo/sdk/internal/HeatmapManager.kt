/*
 * Decides whether heatmap capture is on, and forwards captured screen data to an analytics
 * consumer. init runs a config check once, then again each time behaviourManager's event flow or
 * the game config update flow emits. Each check loads a config, taking
 * behaviourManager.getCallback() before gameConfigsManager. If the config is newer, it stores it
 * with the current time and app start counter. It then recomputes the enabled flag and schedules a
 * time-based recheck. The config, date and session kept in dataStore are the state that every
 * check reads.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class HeatmapManager(
    private val coroutineScope: CoroutineScope,
    private val behaviourManager: PlayerController2,
    private val gameConfigsManager: GameConfigsManager,
    private val heatmapAnalytics: DataConsumer,
    private val dataStore: SessionConfigStore,
    private val appSettings: GameSettings
) : HeatmapManagerApi {

    private var timerJob: Job? = null
    /**
     * Starts false, so collectors see heatmaps as disabled until a check finds a stored config.
     */
    private val enabledFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    override suspend fun init() {
        checkConfig()

        coroutineScope.launch {
            behaviourManager.eventFlow.collect {
                checkConfig()
            }
        }

        coroutineScope.launch {
            gameConfigsManager.gameConfigUpdatedFlow.collect {
                checkConfig()
            }
        }
    }

    /**
     * Hands out the mutable flow itself, and checkEnabled emits through this method.
     */
    override fun isEnabled(): MutableStateFlow<Boolean> {
        return enabledFlow
    }

    override fun sendScreenData(heatmapData: HeatmapData) {
        coroutineScope.launch {
            heatmapAnalytics.handleData(heatmapData)
        }
    }

    private suspend fun checkConfig() {
        val heatmapConfig = loadConfig()
        // A null config leaves the stored config and the flag unchanged.
        if (heatmapConfig != null) {
            val oldConfig = dataStore.getConfig()
            // Only a strictly higher revision replaces the stored config, so the time and session
            // window restarts only for a new revision.
            if (oldConfig == null || heatmapConfig.revision > oldConfig.revision) {
                applyConfig(heatmapConfig)
            }

            checkEnabled()
            setupCheckTimer()
        }
    }

    private suspend fun applyConfig(config: HeatmapConfig) {
        dataStore.setConfigDate(System.currentTimeMillis())
        dataStore.setConfigSession(appSettings.getAppStartCounter())
        dataStore.setConfig(config)
        Timber.d("Apply heatmap config: $config")
    }

    private suspend fun checkEnabled() {
        val savedConfig = dataStore.getConfig() ?: return
        var enabled = savedConfig.isEnabled
        // A duration of zero or less means no limit of that kind, and both limits must hold for
        // the flag to stay true.
        if (enabled && savedConfig.durationSeconds > 0) {
            enabled = checkTimeEnabled(savedConfig.durationSeconds)
        }
        if (enabled && savedConfig.durationSessions > 0) {
            enabled = checkSessionEnabled(savedConfig.durationSessions)
        }
        isEnabled().emit(enabled)
        Timber.d("Set heatmap enabled: $enabled")
    }

    private suspend fun checkSessionEnabled(durationSessions: Int): Boolean {
        val launchesCount = appSettings.getAppStartCounter()
        val lastPausedSessionCount = dataStore.getConfigSession()
        // Example: counter 12, stored session 10 and durationSessions 3 give 2 < 3, so enabled; at
        // counter 13 it turns off.
        val is_enabled = launchesCount - lastPausedSessionCount < durationSessions
        return is_enabled
    }

    private suspend fun checkTimeEnabled(durationSeconds: Long): Boolean {
        val timeNow = System.currentTimeMillis()
        val pausedTime = dataStore.getConfigDate()
        val durationMillis = TimeUnit.SECONDS.toMillis(durationSeconds)
        // Example: 60 seconds is 60000 ms, so a stored date of 1000 and a current time of 61000
        // give 60000, which is not below the limit, so the result is disabled.
        return timeNow - pausedTime < durationMillis
    }

    private suspend fun loadConfig(): HeatmapConfig? {
        return behaviourManager.getCallback() ?: gameConfigsManager.getHeatmapConfig()
    }

    private suspend fun setupCheckTimer() {
        timerJob?.cancel()
        val savedConfig = dataStore.getConfig()
        // Only a time limit gets a scheduled recheck; session limits are checked again on the next
        // config check.
        if (savedConfig == null || !savedConfig.isEnabled || savedConfig.durationSeconds <= 0) {
            return
        }

        val timeNow = System.currentTimeMillis()
        val durationMillis = TimeUnit.SECONDS.toMillis(savedConfig.durationSeconds)
        val pausedTime = dataStore.getConfigDate()

        // Re-check the enabled state once the configured time window has run out
        val delay = pausedTime + durationMillis - timeNow
        if (delay > 0) {
            coroutineScope.launch {
                delay(delay)
                checkEnabled()
            }
        }
    }
}
