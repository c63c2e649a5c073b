/*
 * Reward calculator with no bonus: it pairs each original value with a fixed ratio of 1.0.
 */
package com.rentania.mpuzzle.android.user

internal class DefaultRewardCalculator : RewardCalculator {
    override fun getRatio(): Float = 1.0f
    override fun calcRewardValue(originalValue: Int): RewardValue {
        return RewardValue(originalValue = originalValue, ratio = getRatio())
    }
}
