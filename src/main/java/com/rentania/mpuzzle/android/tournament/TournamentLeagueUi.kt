/*
 * Maps leagues and reward types to display assets: league icons and names by league level, and
 * reward icons by box type.
 */
package com.rentania.mpuzzle.android.tournament

import app.leaderboard.League
import app.leaderboard.RewardType
import com.rentania.mpuzzle.android.DrawableResourceIds
import java.io.File
import tournament.LocalizedStrings
import tournament.TournamentResources

/**
 * Looks for a badge whose id equals the league level. With no match or no icon, it returns a File
 * with an empty path instead of null.
 */
fun TournamentResources.getLeagueIcon(league: League): File =
    badges.find { it.id == league.level }?.icon ?: File("")

fun LocalizedStrings.getLeagueName(league: League): String = title(league.level)

fun getRewardIcon(rewardType: RewardType): Int = when (rewardType) {
    RewardType.BOX_1 -> DrawableResourceIds.reward_box_red
    RewardType.BOX_2 -> DrawableResourceIds.reward_box_blue
    RewardType.BOX_3 -> DrawableResourceIds.reward_box_green
    RewardType.BOX_4 -> DrawableResourceIds.reward_box_white
    RewardType.BOX_5 -> DrawableResourceIds.reward_box_white_simple
}
