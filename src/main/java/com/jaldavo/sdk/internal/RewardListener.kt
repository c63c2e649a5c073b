/*
 * Callbacks for day changes and reward display; claimReward suspends.
 */
package com.jaldavo.sdk.internal

interface RewardListener {
    fun onDayChanged(dayNumber: Int)
    suspend fun claimReward(reward: Int, total: Int)
    fun showReward(reward: Int, total: Int)
}
