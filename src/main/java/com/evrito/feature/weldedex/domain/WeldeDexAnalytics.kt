/*
 * Contract for reporting received rewards and coin and magnet balance changes; only the magnet
 * call suspends.
 */
package com.evrito.feature.weldedex.domain

import com.evrito.feature.weldedex.data.WeldeDexReward

interface WeldeDexAnalytics {
    fun sendWeldeDexRewardReceived(rewards: List<WeldeDexReward>, reason: String)

    suspend fun sendMagnetsBalanceChanged(reward: Int, total: Int, action: String)
    fun sendCoinsBalanceChanged(reward: Int, total: Int, action: String)
}
