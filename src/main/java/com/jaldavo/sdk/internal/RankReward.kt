package com.jaldavo.sdk.internal

import java.io.Serializable

data class RankReward(
    val type: BoxKind,
    val coins: PopupParams,
    val magnets: PopupParams
) : Serializable {
    /**
     * The output labels the object TournamentReward, not RankReward.
     */
    override fun toString(): String = "TournamentReward(type=$type, coins=$coins, magnets=$magnets)"
}
