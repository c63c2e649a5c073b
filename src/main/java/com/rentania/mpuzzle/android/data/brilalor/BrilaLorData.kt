package com.rentania.mpuzzle.android.data.brilalor

import java.io.Serializable

data class BrilaLorData(
    val type: BrilaLorVisibility,
    val rewards: List<Reward>
) : Serializable {
    // Returns the first reward whose cumulative weight reaches the given progress.
    fun getCurrentReward(progress: Float): Reward? {
        // Running sum of weights. With weights 0.25, 0.5, 0.25, a progress of 0.75 picks the
        // second reward and 0.8 picks the third.
        var weightTillEnd = 0f
        rewards.forEach { reward ->
            weightTillEnd += reward.weight
            if (progress <= weightTillEnd) return reward
        }
        // Reached when progress exceeds the total weight or rewards is empty.
        return null
    }
}
