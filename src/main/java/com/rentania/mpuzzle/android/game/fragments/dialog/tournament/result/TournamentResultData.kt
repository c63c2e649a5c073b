/*
 * Holds everything the result dialog needs to draw itself; the presenter builds it and passes it
 * to the view's init.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.tournament.result

import app.leaderboard.TournamentResultType
import app.leaderboard.TournamentReward
import java.io.File

/**
 * A neighbour icon is null when the presenter found no league at that step.
 */
data class TournamentResultData(
    val result: TournamentResultType,
    val reward: TournamentReward?,
    val currentLeagueIcon: File,
    val prevLeagueIcon: File?,
    val prevPrevLeagueIcon: File?,
    val nextLeagueIcon: File?,
    val nextNextLeagueIcon: File?,
    val message: String,
    val needShine: Boolean
)
