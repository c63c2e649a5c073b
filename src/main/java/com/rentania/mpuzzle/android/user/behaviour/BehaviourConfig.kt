/*
 * Extends the A/B test queries with a wider set of behaviour flags and configs, plus loading
 * state, a stream of Behaviours and suspend operations for excluding tests and syncing. Callers
 * can observe loading through a StateFlow or read the isBehavioursLoaded flag. Every get method
 * here returns a nullable value, so callers must handle null.
 */
package com.rentania.mpuzzle.android.user.behaviour

import app.api.dto.Behaviours
import app.config.AdUnitSet
import app.config.HeatmapConfig
import app.config.LoggingConfig
import app.config.MoneyboxLevelItemConfig
import app.config.StartConditionsConfig
import com.rentania.utils.configflow.ConfigFlow
import com.evrito.feature.dailybonus.data.BonusItemKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface BehaviourConfig: AbTestBehaviours {

    /**
     * A StateFlow always holds a current value, so collectors get one of the LoadingStatus values
     * right away.
     */
    val loadingStatusFlow: StateFlow<LoadingStatus>
    val isBehavioursLoaded: Boolean

    val behaviourFlow: Flow<Behaviours>

    fun getRewardAfterGameVariant(): String?

    fun isNextPuzzlesScheme2(): Boolean

    fun isFixedPieces(): Boolean

    fun isWithoutRotationEnabled(): Boolean

    fun isMultipleAdUnitsAvailable(): Boolean
    fun getMultipleAdUnitsConfig(): AdUnitSet?

    fun isMultipleAdUnitsFelixAvailable(): Boolean
    fun getMultipleAdUnitsFelixConfig(): AdUnitSet?

    fun isNewBraneDor(): Boolean

    /**
     * Takes a list of behaviour names and returns a Boolean; being suspend, it must be called from
     * a coroutine.
     */
    suspend fun excludeFromAbTest(behaviours: List<String>): Boolean

    /**
     * Takes a ConfigFlow rather than a list of names and returns nothing.
     */
    suspend fun excludeFromAllAbTests(flow: ConfigFlow)

    fun isSlideOutUI(): Boolean

    fun getLoggingConfig(): LoggingConfig?

    fun isLessCooldownEnabled(): Boolean
    fun getLessCooldownConfig(): StartConditionsConfig?

    fun getInterAfterGameConfig(): StartConditionsConfig?
    fun getRewardCheckpointConfig(): StartConditionsConfig?
    fun isRewardOnCheckpoints(): Boolean

    fun getHeatmapConfig(): HeatmapConfig?

    fun isAudioAdEnabled(): Boolean

    /**
     * The result is nullable, so callers must tell null apart from an empty list.
     */
    fun getMoneyboxLevels(): List<MoneyboxLevelItemConfig>?

    suspend fun startSync()

    fun getDailyBonusUiType(): BonusItemKind?
}
