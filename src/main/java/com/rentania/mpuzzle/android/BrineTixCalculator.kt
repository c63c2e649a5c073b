/*
 * Suspending contract that maps an integer to a RewardValue and exposes a float ratio.
 */
package com.rentania.mpuzzle.android

import com.rentania.mpuzzle.android.user.RewardValue

interface BrineTixCalculator {
    suspend fun calcReward(original: Int): RewardValue
    suspend fun getRatio(): Float
}
