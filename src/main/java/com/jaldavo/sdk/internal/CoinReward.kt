/*
 * Serializable reward that pairs a reward size with a coin amount.
 */
package com.jaldavo.sdk.internal

internal class CoinReward(
    val type: RewardSize,
    val coins: Int,
) : AbstractSerializableBase()
