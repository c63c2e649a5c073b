/*
 * Abstracts how a granted tournament reward is shown to the player.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import app.leaderboard.TournamentReward

interface TournamentRewardRouter {
    fun showReward(reward: TournamentReward)
}
