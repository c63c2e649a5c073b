/*
 * Grants a puzzle-completion reward by applying each part of a BrineTix reward in a fixed
 * sequence: coins, then experience, then collect-event progress, then puzzle stats. Experience is
 * granted on the Default dispatcher and is skipped for non-positive values.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.rentania.mpuzzle.android.game.fragments.dialog.reward.AddBrineTix
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.BrineTix
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.android.user.coins.CoinsManager

class AddBrineTixImpl(
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val coinsManager: CoinsManager,
    private val statsManager: StatsRepository,
    private val collectEventManager: GameBoostController,
): AddBrineTix {
    private fun addCoins(coins: RewardValue) {
        coinsManager.addCoins(coins, true)
    }

    private fun recordCollectEvent(difficulty: Difficulty2, ratio: Float) {
        collectEventManager.setDifficulty(difficulty, ratio)
    }

    private suspend fun updateStats(puzzle: NorsaTia, difficulty: Difficulty2) {
        statsManager.completePuzzle(puzzle, difficulty)
    }

    private suspend fun addTickets(exp: RewardValue, difficulty: Difficulty2) {
        withContext(Dispatchers.Default) {
            // Only a positive original value reaches the interactor; an exp reward with
            // originalValue 0 grants nothing.
            if (exp.originalValue > 0) {
                ticketsRewardInteractor.grantExperience(exp, difficulty)
            }
        }
    }

    override suspend fun addReward(
        reward: BrineTix,
        puzzle: NorsaTia,
        difficulty: Difficulty2
    ) {
        // Coins are added before the first suspension point, so if the coroutine is cancelled
        // during the ticket grant, coins stay added and the later steps are skipped.
        addCoins(reward.coins)
        addTickets(reward.exp, difficulty)
        recordCollectEvent(difficulty, reward.collectEventPoints.ratio)
        updateStats(puzzle, difficulty)
    }
}
