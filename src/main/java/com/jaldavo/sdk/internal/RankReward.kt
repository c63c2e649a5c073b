/*
 * Serializable reward record pairing a reward type with coin and magnet popup parameters.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import app.leaderboard.RewardType

data class RankReward(
    val type: RewardType,
    val coins: PopupParams,
    val magnets: PopupParams
) : Serializable {
    /**
     * The printed name is TournamentReward, not the class name.
     */
    override fun toString(): String = "TournamentReward(type=$type, coins=$coins, magnets=$magnets)"
}
