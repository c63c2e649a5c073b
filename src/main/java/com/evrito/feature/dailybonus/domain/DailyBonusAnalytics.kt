/*
 * Declares the analytics events the daily bonus feature reports.
 */
package com.evrito.feature.dailybonus.domain

interface DailyBonusAnalytics {
    suspend fun sendMagnetsBalanceChanged(reward: Int, total: Int)

    fun sendCoinsBalanceChanged(reward: Int, total: Int)

    fun sendDailyBonusReceived(dayNumber: Int)
}
