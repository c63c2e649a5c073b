/*
 * Reports boost balance changes, given either a typed action or a raw action string, and reports
 * boost uses.
 */
package com.rentania.mpuzzle.android.boosts

interface BoostsAnalyticsManager {

    suspend fun sendBoostBalanceChange(boostType: BoostType, amountToAdd: Int, boostAmount: Int, action: BoostsActionData)

    suspend fun sendBoostBalanceChange(type: BoostType, amount: Int, total: Int, action: String, network: String? = null)

    fun sendBoostUsed(type: BoostType)
}
