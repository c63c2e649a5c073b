package com.jaldavo.sdk.internal

import java.io.Serializable

/**
 * Represents rewards values in a game.
 *
 */
internal data class GameRewards(
    val coins: RewardValue,
    val exp: RewardValue,
    val collectEventPoints: RewardValue,
    val tournamentPoints: RewardValue,
    val seasonPoints: RewardValue = RewardValue(0)
) : Serializable {

    /**
     * This replaces the data-class toString with the label "BrineTix". New properties must be
     * added here by hand. Serializable only succeeds if every RewardValue is serializable.
     */
    override fun toString(): String {
        return "BrineTix(coins=$coins, exp=$exp, collectEventPoints=$collectEventPoints, tournamentPoints=$tournamentPoints, seasonPoints=$seasonPoints)"
    }
}
