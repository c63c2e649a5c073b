/*
 * Carries a tournament outcome: the result, an optional reward, league icon files around the
 * current league, a message and a shine flag.
 */
package com.jaldavo.sdk.internal

import java.io.File
import app.leaderboard.TournamentReward

data class TournamentResultData(
    val result: ScrollDirection,
    val reward: TournamentReward?,
    val currentLeagueIcon: File,
    val prevLeagueIcon: File?,
    val prevPrevLeagueIcon: File?,
    val nextLeagueIcon: File?,
    val nextNextLeagueIcon: File?,
    val message: String,
    val needShine: Boolean
)
