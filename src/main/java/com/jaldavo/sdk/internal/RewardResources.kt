package com.jaldavo.sdk.internal

import java.io.File

fun TournamentResources.findLeagueFile(league: TournamentLeague): File {
    // Returns File("") instead of null when no badge id matches the league id.
    return badges.find { it.resourceId == league.id }?.iconFile ?: File("")
}

fun TitleStrings.getLocalizedLeagueName(league: TournamentLeague): String {
    return getTitle(league.id)
}

fun getRewardIconRes(rewardType: BoxKind): Int {

    // A when expression with no else must cover every BoxKind, so a new kind will not compile
    // until it is mapped here.
    return when (rewardType) {
        BoxKind.BOX_1 -> DrawableRes.reward_box_red
        BoxKind.BOX_2 -> DrawableRes.reward_box_blue
        BoxKind.BOX_3 -> DrawableRes.reward_box_green
        BoxKind.BOX_4 -> DrawableRes.reward_box_white
        BoxKind.BOX_5 -> DrawableRes.reward_box_white_simple
    }
}
