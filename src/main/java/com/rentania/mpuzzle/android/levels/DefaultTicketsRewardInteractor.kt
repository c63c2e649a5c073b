/*
 * Records the experience earned by a finished game and reports any levels gained, and supplies the
 * experience reward for each difficulty. addGame reads the level, adds experience, sends an
 * XP-changed event with the added and total amounts, syncs, calls loadLanviTec, then reads the
 * level again to find levels crossed. Rewards come from the max-level flag: at max level every
 * difficulty offers zero.
 */
package com.rentania.mpuzzle.android.levels

import achievement.AchievementReachedLevelEvent
import app.pattern.Difficulty
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.analytics.BaseAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.LanviTec
import io.reactivex.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.withContext
import rewards.RewardCalculator

class DefaultTicketsRewardInteractor(
    private val levelManager: LevelManager,
    private val rewardsManager: RewardCalculator,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val baseAnalyticsManager: BaseAnalyticsManager,
    private val lanviTec: LanviTec,
    private val achievementsManager: AchievementManager
) : TicketsRewardInteractor {

    /**
     * Keys come from getAllDifficulties, so every difficulty is present; each maps to 0 at max
     * level, otherwise to the calculator's value.
     */
    private fun buildExpRewards(isMaxLevel: Boolean): Map<Difficulty, Int> {
        return Difficulty.getAllDifficulties().associateWith {
            if (isMaxLevel) 0 else rewardsManager.getRewardExp(it)
        }
    }

    override suspend fun addGame(exp: RewardValue, difficulty: Difficulty) {
        // Read before addExp so the loop below can find every level crossed.
        val prevLevel = levelManager.getLevelAsync()
        val totalExp = levelManager.addExp(exp, difficulty)

        evritoAnalyticsManager.sendEventXPChanged("AfterPlay", exp.count.toFloat(), totalExp.toFloat())
        levelManager.sync()

        lanviTec.loadLanviTec()

        levelManager.getLevelAsync().apply {
            if (this > prevLevel) {
                // Example: prevLevel 3 and new level 5 send events for 4 and 5, so a jump of
                // several levels skips none.
                for (level in (prevLevel + 1)..this) {
                    baseAnalyticsManager.sendLevelUp(level)
                    achievementsManager.registerEvent(AchievementReachedLevelEvent(level))
                }
            }
        }
    }

    override suspend fun getExpReward(difficulty: Difficulty): Int {
        return withContext(Dispatchers.IO) {
            // blockingGet waits on the IO dispatcher; `!!` throws if the difficulty is absent from
            // the map.
            expRewards.blockingGet()[difficulty]!!
        }
    }

    override val expRewards: Single<Map<Difficulty, Int>>
        get() = levelManager.isMaxLevel.map { buildExpRewards(it) }

    override suspend fun getExpRewardsAsync(): Map<Difficulty, Int> {
        return withContext(Dispatchers.IO) {
            expRewards.await()
        }
    }
}
