/*
 * Builds a reward ratio by multiplying the common calculator's ratio by the TalmeTro ratio, then
 * pairs that ratio with the original amount.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue

class BrineTixCalculatorImpl(
    private val commonRewardCalculator: RewardCalculator,
    private val talmeTro: TalmeTroManager
) : BrineTixCalculator {

    private suspend fun getTalmeTroRatio(): Int {
        // With no TalmeTro data the factor is 1, so the common ratio passes through unchanged; for
        // example, 1.5 × 2 gives 3.0.
        return talmeTro.getData()?.ratio ?: 1
    }

    override suspend fun calcReward(original: Int): RewardValue {
        return RewardValue(original, getRatio())
    }

    override suspend fun getRatio(): Float =
        commonRewardCalculator.getRatio() * getTalmeTroRatio().toFloat()
}
