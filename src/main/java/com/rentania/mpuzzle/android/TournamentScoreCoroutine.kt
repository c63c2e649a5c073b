/*
 * Turns the reward count into tournament points for the current difficulty and suspends until the
 * Rx call answers.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.user.RewardValue
import kotlinx.coroutines.rx2.awaitSingleOrNull
import app.leaderboard.TournamentScoreData
import com.rentania.utils.runCatchingCancelable

internal suspend fun GamePresenterImpl.tournamentScoreCoroutine(tournamentReward: RewardValue): Result<TournamentScoreData?> {
    return runCatchingCancelable {
        // An empty completion yields null inside a successful Result.
        tournament.addPointsAfterPuzzleSolve(
            tournamentReward.count,
            gameParameters.difficulty
        ).awaitSingleOrNull()
    }
}
