package com.rentania.mpuzzle.android.user.checkpoint

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.billing.GoldPackStorage
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.billing.VipAccountChecker
import kotlin.math.ceil

internal class DefaultCheckpointManager(
    private val configProvider: CheckpointConfigProvider,
    private val appSettings : GameSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val vipAccountStorage : VipAccountChecker,
    private val goldPackStorage : GoldPackStorage
) : CheckpointManager {

    /**
     * Rules are rebuilt on every call, so changes to activation, VIP status, gold pack or config
     * apply immediately.
     */
    private fun createRules(difficulty: Difficulty): CheckpointRules {
        val config = configProvider.getCheckpointConfig(difficulty)
        // Full rules apply only to active, non-VIP users without a gold pack. Everyone else gets
        // one checkpoint worth the whole reward.
        return if (isCheckpointsActive()
            && !vipAccountStorage.isVipAccount()
            && !goldPackStorage.isExist())
            FullCheckpointRules(config)
        else
            SingleCheckpointRules(config)
    }

    private fun isCheckpointsActive(): Boolean {
        return appSettings.isCheckpointsActive()
    }

    private fun setCheckpointsActive(value : Boolean)
    {
        appSettings.setCheckpointsActive(value)
    }

    override suspend fun checkActivation()
    {
        // Once active, the start conditions are not rechecked. This method never switches
        // checkpoints off.
        if(!isCheckpointsActive())
        {
            val conditionAvailable = startConditionsInteractor.isCheckpointsStartConditionsMet()
            setCheckpointsActive(conditionAvailable)
        }
    }

    override fun getCheckpointRewardCoins(difficulty: Difficulty): Int {
        val rules = createRules(difficulty)
        return if (difficulty.rotation) {
            rules.checkpointRewardCoins * rules.rotateMultiplier
        } else {
            rules.checkpointRewardCoins
        }
    }

    override fun getCheckpointsCount(difficulty: Difficulty): Int {
        val rules = createRules(difficulty)
        return rules.checkpoints
    }

    override fun getPiecesPerCheckpoint(difficulty: Difficulty): Int {
        val checkpoints = getCheckpointsCount(difficulty)
        // Rounds up so the last segment may be shorter. For example, 35 pieces over 3 checkpoints
        // gives 12 per checkpoint.
        return ceil(difficulty.difficultyLevel.pieces.toFloat() / checkpoints).toInt()
    }

    override fun getTotalRewardCoins(difficulty: Difficulty): Int {
        // The total is the same under both rule sets. Full rules give 3 × 5 = 15, and single rules
        // give 1 × (3 × 5) = 15.
        return getCheckpointRewardCoins(difficulty) * getCheckpointsCount(difficulty)
    }

    override fun isPartRewardActive(difficulty: Difficulty): Boolean {
        return getCheckpointsCount(difficulty) > 1
    }
}
