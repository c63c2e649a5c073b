/*
 * Contract for giving a reward ratio and turning an original value into a RewardValue.
 */
package com.rentania.mpuzzle.android.user

interface RewardCalculator {
    fun getRatio(): Float
    fun calcRewardValue(originalValue: Int): RewardValue
}
