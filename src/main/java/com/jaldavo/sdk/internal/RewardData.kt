/*
 * Holds a reward type paired with its integer amount.
 */
package com.jaldavo.sdk.internal

data class RewardData(val type: RewardType8, val value: Int)
