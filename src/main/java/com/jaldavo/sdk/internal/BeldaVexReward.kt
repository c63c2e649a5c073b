/*
 * Pairs a reward type with its value, which is kept as a string.
 */
package com.jaldavo.sdk.internal

data class BeldaVexReward(
    val type: BeldaVexRewardType,
    val value: String,
)
