/*
 * Answers checkpoint questions for a difficulty by choosing limited or full rules in resolveRules
 * on every call. That choice rereads the stored checkpoint flag, VIP status and gold-pack
 * signature each time, so a change to any of them affects the next query; checkActivation can only
 * turn the flag on.
 */
package com.jaldavo.sdk.internal

import kotlin.math.ceil
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointRules
import com.rentania.mpuzzle.billing.VipAccountStorage

class DefaultCheckpointManager(
    private val configProvider: ConfigProvider,
    private val appSettings: AppSettings,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val vipAccountStorage: VipAccountStorage,
    private val goldPackStorage: GoldPackStore
) : CheckpointManager2 {

    private fun isCheckpointEnabled(): Boolean {
        return appSettings.isCheckpointsActive()
    }

    private fun setCheckpointEnabled(value: Boolean) {
        appSettings.setCheckpointsActive(value)
    }

    /**
     * With rotation the limit is the whole grid, otherwise only the column count: for 4 columns
     * and 3 rows that is 12 with rotation and 4 without.
     */
    override fun getCheckpointLimit(difficulty: Difficulty): Int {
        val rules = resolveRules(difficulty)
        return if (difficulty.rotation) {
            rules.columns * rules.rows
        } else {
            rules.columns
        }
    }

    override fun getTotalCheckpoints(difficulty: Difficulty): Int {
        val limit = getCheckpointLimit(difficulty)
        val checkpointSize = getCheckpointSize(difficulty)
        return limit * checkpointSize
    }

    override fun getCheckpointSize(difficulty: Difficulty): Int {
        val rules = resolveRules(difficulty)
        return rules.checkpointSize()
    }

    /**
     * Rounds up so a partial last checkpoint still counts: 100 pieces with size 30 gives 100/30 =
     * 3.33, so 4.
     */
    override fun getRequiredCheckpoints(difficulty: Difficulty): Int {
        val checkpointSize = getCheckpointSize(difficulty)
        val difficultyLevel = difficulty.difficultyLevel
        return ceil(difficultyLevel.pieceCount.toFloat() / checkpointSize).toInt()
    }

    override fun hasMultipleCheckpoints(difficulty: Difficulty): Boolean {
        return getCheckpointSize(difficulty) > 1
    }


    /**
     * Conditions are checked only while the flag is off; once it is on, this method never
     * re-checks or clears it.
     */
    override suspend fun checkActivation() {
        if (!isCheckpointEnabled()) {
            val conditionsMet = startConditionsInteractor.checkConditions()
            setCheckpointEnabled(conditionsMet)
        }
    }


    private fun resolveRules(difficulty: Difficulty): CheckpointRules {
        val config = configProvider.levelConfig(difficulty)
        // Limited rules apply only when checkpoints are active and the user has neither VIP nor a
        // gold pack with a valid signature.
        return if (isCheckpointEnabled() && !vipAccountStorage.isVip() && !goldPackStorage.hasValidSignature()) {
            CheckpointRulesLimited(config)
        } else {
            CheckpointRulesFull(config)
        }
    }
}
