/*
 * A reward is a SollaVexRewardType paired with an integer value.
 */
package com.evrito.feature.sollavex.data

data class SollaVexReward(
    val type: SollaVexRewardType,
    val value: Int
)
