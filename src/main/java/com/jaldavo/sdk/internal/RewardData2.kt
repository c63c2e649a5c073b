/*
 * Pairs a reward card type with an integer amount; prints as RewardData.
 */
package com.jaldavo.sdk.internal

data class RewardData2(
    val type: RewardCardType,
    val value: Int
) {
    override fun toString(): String = "RewardData(type=$type, value=$value)"
}
