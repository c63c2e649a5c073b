/*
 * Turns a finished game into level progress and builds experience rewards per difficulty. addGame
 * applies the experience through LevelManager, reloads state, then reports each level crossed.
 * Both suspend reward methods run the shared getExpRewards Single on the IO dispatcher, one by
 * blocking and one by awaiting.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import io.reactivex.rxjava3.core.Single

import kotlinx.coroutines.rx3.await
import kotlinx.coroutines.withContext
import achievement.AchievementReachedLevelEvent
import com.rentania.utils.analytics.BaseAnalyticsManager

internal class DefaultTicketsRewardInteractor(
    private val levelManager: LevelManager,
    private val rewardsManager: RewardsManager,
    private val evritoAnalyticsManager: PublisherAnalyticsManager,
    private val baseAnalyticsManager: BaseAnalyticsManager,
    private val lanviTec: LanviTec,
    private val achievementsManager: AchievementsManager
) : TicketsRewardInteractor {
    override suspend fun addGame(exp: PopupParams, difficulty: Difficulty) {
        // Read before calculateLevel so the levels gained by this game can be counted afterwards.
        val previousLevel = levelManager.getLevelCount()

        val gainedLevels = levelManager.calculateLevel(exp, difficulty)
        evritoAnalyticsManager.trackXpChanged(
            reason = "AfterPlay",
            countChanged = exp.count,
            currentCount = gainedLevels,
        )

        levelManager.reset()
        lanviTec.loadLanviTec()

        // Read only after reset and loadLanviTec, so the comparison uses the count those calls
        // leave.
        val newLevel = levelManager.getLevelCount()
        if (newLevel > previousLevel) {
            ((previousLevel + 1)..newLevel).forEach {
                baseAnalyticsManager.onPuzzleCountChanged(it)
                achievementsManager.reportEvent(AchievementReachedLevelEvent(it))
            }
        }
    }

    override suspend fun getExpReward(difficulty: Difficulty): Int {
        return withContext(Dispatchers.IO) {
            // The non-null assertion throws if the map has no entry for this difficulty.
            getExpRewards().blockingGet()[difficulty]!!
        }
    }

    override suspend fun getExpRewardsAsync(): Map<Difficulty, Int> {
        return withContext(Dispatchers.IO) {
            getExpRewards().await()
        }
    }

    fun getExpRewards(): Single<Map<Difficulty, Int>> {
        return levelManager.observeIsLoading()
            .map { isMaxLevel ->
                Difficulty.all().associateWith { difficulty ->
                    if (isMaxLevel) {
                        0
                    } else {
                        rewardsManager.getDifficultyReward(difficulty)
                    }
                }
            }
    }
}
