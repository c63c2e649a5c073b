package com.rentania.utils.audioad

import app.pattern.DifficultyLevel
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.ad.settings.AdSettings

/**
 * Decides whether an audio ad may start now: the feature is on, the start conditions are met
 * (skipped for the difficulties the config lists under excludeStartConditions), the connected
 * pieces count is one of the config's counts for this difficulty, the day limit is not reached
 * and both cooldowns (seconds since the last audio ad and since the last video ad) have passed.
 * An allowed start is counted towards the day limit.
 */
class DifficultyCheckImpl(
    private val behaviourManager: BehaviourConfig,
    private val gameConfigsManager: GameConfigsManager,
    private val appDataStore: AsyncSettings,
    private val audioAdMapper: AudioAdConfigMapper,
    private val startConditionsInteractor: StartConditionsChecker,
    private val adSettings: AdSettings,
    private val audioAdLogger: AudioAdLogger,
    private val audioAdAnalyticsManager: AudioAdEventReporter,
) : DifficultyCheck {

    override suspend fun invoke(difficulty: DifficultyLevel, connectedPiecesCount: Int): Boolean {
        if (!behaviourManager.isAudioAdEnabled()) return false
        val config = audioAdMapper.mapToDomain(gameConfigsManager.getAudioAdConfig())
        if (difficulty !in config.excludeStartConditions && !startConditionsInteractor.isAudioAdMet()) {
            audioAdLogger.log("audio ad: start conditions not met")
            return false
        }
        if (config.connectedPieces[difficulty]?.contains(connectedPiecesCount) != true) return false
        if (config.dayLimit > 0 && appDataStore.getAudioAdShowCount() >= config.dayLimit) {
            audioAdLogger.log("audio ad: day limit %d reached", config.dayLimit)
            return false
        }
        val now = System.currentTimeMillis()
        if (now - appDataStore.getLastTimeAudioAdShowed() < config.audioAdCooldown * 1000L) return false
        if (now - adSettings.lastInterOrBannerShowTime < config.videoAdCooldown * 1000L) return false
        appDataStore.incrementAudioAdShowCount()
        return true
    }
}
