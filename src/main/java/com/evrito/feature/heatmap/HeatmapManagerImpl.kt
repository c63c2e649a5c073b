/*
 * Decides whether heatmap collection is on and passes screen data to analytics. A server config is
 * taken from the behaviour config first, else from game configs. It is stored, with the time and
 * app-start count at which it was applied, only when its revision is newer. The enabled flag is
 * then derived from the stored config's time and session limits and published as a StateFlow. init
 * runs one check, then re-checks on each update from either source, while a timer re-checks when
 * the time limit runs out.
 */
package com.evrito.feature.heatmap

import timber.log.Timber
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.evrito.feature.heatmap.data.HeatmapDataStore
import com.evrito.feature.heatmap.data.HeatmapScreenData
import app.config.HeatmapConfig
import app.heatmap.HeatmapDataSink
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HeatmapManagerImpl(
    private val coroutineScope: CoroutineScope,
    private val behaviourManager: BehaviourConfig,
    private val gameConfigsManager: GameConfigsManager,
    private val heatmapAnalytics: HeatmapAnalyticsManager,
    private val dataStore: HeatmapDataStore,
    private val appSettings: GameSettings,
) : HeatmapDataSink {

    /**
     * Pending expiry timer; replaced on every setupCheckTimer call.
     */
    private var heatmapJob: Job? = null
    private val enabled = MutableStateFlow(false)
    override fun isEnabled(): StateFlow<Boolean> = enabled

    private suspend fun applyConfig(config: HeatmapConfig) {
        dataStore.setConfigDate(System.currentTimeMillis())
        dataStore.setConfigSession(appSettings.appStartCounter)
        dataStore.setConfig(config)
        Timber.d("Apply heatmap config: $config")
    }

    private suspend fun checkConfig() {
        val serverConfig = getServerConfig() ?: return
        val currentConfig = dataStore.getConfig()
        // An equal or lower revision keeps the stored config with its original date and session,
        // so delivering the same config again does not restart its limits.
        if (currentConfig == null || serverConfig.revision > currentConfig.revision) {
            applyConfig(serverConfig)
        }
        checkEnabled()
        setupCheckTimer()
    }

    private suspend fun checkEnabled() {
        val currentConfig = dataStore.getConfig() ?: return
        var activateConfig = currentConfig.isEnabled
        // A duration of zero or less means no limit of that kind; when both limits are set, both
        // must still hold.
        if (activateConfig && currentConfig.durationSeconds > 0) {
            activateConfig = checkTimeEnabled(currentConfig.durationSeconds)
        }
        if (activateConfig && currentConfig.durationSessions > 0) {
            activateConfig = checkSessionEnabled(currentConfig.durationSessions)
        }
        enabled.emit(activateConfig)
        Timber.d("Set heatmap enabled: $activateConfig")
    }

    private suspend fun checkSessionEnabled(durationSessions: Int): Boolean {
        // Example: applied at start counter 5 with durationSessions 3; at counter 7, 2 < 3 gives
        // true, and at counter 8 it gives false.
        val sessions = appSettings.appStartCounter - dataStore.getConfigSession()
        return sessions < durationSessions
    }

    private suspend fun checkTimeEnabled(durationSeconds: Long): Boolean {
        val currentTime = System.currentTimeMillis()
        val configDate = dataStore.getConfigDate()
        // Example: durationSeconds 60 stays enabled while under 60000 ms have passed since
        // applyConfig stored the date.
        return currentTime - configDate < TimeUnit.SECONDS.toMillis(durationSeconds)
    }

    private suspend fun getServerConfig(): HeatmapConfig? {
        return behaviourManager.getHeatmapConfig() ?: gameConfigsManager.getHeatmapConfig()
    }

    // Schedules a re-check of the enabled state for the moment the configured duration runs out.
    private suspend fun setupCheckTimer() {
        // Cancelling first leaves at most one timer alive across repeated checks.
        heatmapJob?.cancel()
        val config = dataStore.getConfig() ?: return
        if (config.isEnabled && config.durationSeconds > 0) {
            val currentTime = System.currentTimeMillis()
            val dataDuration = TimeUnit.SECONDS.toMillis(config.durationSeconds)
            val configDate = dataStore.getConfigDate()
            // Example: config date 1000, duration 60000, now 31000 gives a wait of 30000 ms; a
            // value of zero or less means the limit has passed, which checkEnabled has already
            // applied.
            val timerDelay = configDate + dataDuration - currentTime
            if (timerDelay > 0) {
                heatmapJob = coroutineScope.launch {
                    delay(timerDelay)
                    checkEnabled()
                }
            }
        }
    }

    override suspend fun init() {
        // This first check runs in the caller's coroutine, so the enabled state is set before init
        // returns; the two collectors then run concurrently.
        checkConfig()
        coroutineScope.launch {
            behaviourManager.behaviourFlow.collect {
                checkConfig()
            }
        }
        coroutineScope.launch {
            gameConfigsManager.gameConfigUpdatedFlow.collect {
                checkConfig()
            }
        }
    }

    override fun sendScreenData(heatmapData: HeatmapScreenData) {
        // Launched without waiting, so the caller is not suspended while the data is sent.
        coroutineScope.launch {
            heatmapAnalytics.sendHeatmap(heatmapData)
        }
    }
}
