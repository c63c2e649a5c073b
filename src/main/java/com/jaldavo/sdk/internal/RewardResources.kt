package com.jaldavo.sdk.internal

import java.io.File
import app.leaderboard.RewardType

fun TournamentResources.findLeagueFile(league: TournamentLeague): File {
    // Returns File("") instead of null when no badge id matches the league id.
    return badges.find { it.resourceId == league.id }?.iconFile ?: File("")
}

fun TitleStrings.getLocalizedLeagueName(league: TournamentLeague): String {
    return getTitle(league.id)
}

fun getRewardIconRes(rewardType: RewardType): Int {

    // A when expression with no else must cover every RewardType, so a new kind will not compile
    // until it is mapped here.
    return when (rewardType) {
        RewardType.BOX_1 -> DrawableRes.reward_box_red
        RewardType.BOX_2 -> DrawableRes.reward_box_blue
        RewardType.BOX_3 -> DrawableRes.reward_box_green
        RewardType.BOX_4 -> DrawableRes.reward_box_white
        RewardType.BOX_5 -> DrawableRes.reward_box_white_simple
    }
}
