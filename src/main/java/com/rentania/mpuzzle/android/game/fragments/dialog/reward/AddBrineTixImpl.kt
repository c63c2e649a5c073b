/*
 * Grants a puzzle reward by applying its coins, tickets and collect-event points, then sending
 * stats for the puzzle and difficulty. invoke runs these steps one after another. Only the ticket
 * step switches to the IO dispatcher, and each step finishes before the next begins.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import app.pattern.Difficulty
import com.rentania.mpuzzle.android.BrineTix
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor
import com.rentania.mpuzzle.android.puzzle.Puzzle
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddBrineTixImpl(
    private val ticketsRewardInteractor: TicketsRewardInteractor,
    private val coinsManager: CoinsManager,
    private val statsManager: StatsRepository,
    private val collectEventManager: CollectEventManager
) : AddBrineTix {

    private fun addCoinsReward(coins: RewardValue) {
        coinsManager.addCheckpointReward(coins, true)
    }

    private fun addCollectEventPoints(difficulty: Difficulty, ratio: Float) {
        collectEventManager.addPoints(difficulty, ratio)
    }

    private suspend fun sendStats(puzzle: Puzzle, difficulty: Difficulty) {
        statsManager.sendStats(puzzle, difficulty)
    }

    private suspend fun addTickets(exp: RewardValue, difficulty: Difficulty) {
        withContext(Dispatchers.IO) {
            // Tickets are added only when the reward's original value is positive, so a zero or
            // negative value skips the interactor call.
            if (exp.originalValue > 0) {
                ticketsRewardInteractor.addGame(exp, difficulty)
            }
        }
    }

    override suspend operator fun invoke(
        reward: BrineTix,
        puzzle: Puzzle,
        difficulty: Difficulty
    ) {
        // Stats are sent last; if an earlier step throws, the later steps, including stats, do not
        // run.
        addCoinsReward(reward.coins)
        addTickets(reward.exp, difficulty)
        addCollectEventPoints(difficulty, reward.collectEventPoints.ratio)
        sendStats(puzzle, difficulty)
    }
}
