/*
 * Pairs a reward type with its value kept as a raw string.
 */
package com.evrito.feature.beldavex.data

data class BeldaVexReward(
    val type: BeldaVexRewardType,
    val value: String,
)
