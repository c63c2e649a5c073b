/*
 * Contract for recording a finished game's experience and reading the experience reward offered
 * for each difficulty, as a Single or suspend call.
 */
package com.rentania.mpuzzle.android.levels

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.user.RewardValue
import io.reactivex.Single

interface TicketsRewardInteractor {
    suspend fun addGame(exp: RewardValue, difficulty: Difficulty)

    suspend fun getExpReward(difficulty: Difficulty): Int

    val expRewards: Single<Map<Difficulty, Int>>

    suspend fun getExpRewardsAsync(): Map<Difficulty, Int>
}
