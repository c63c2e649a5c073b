/*
 * Defines boost inventory operations: reading and syncing balances, spending and adding boosts,
 * coin purchases, and exchange pricing. Mutating calls return a Boosts value. buyBoostForCoins
 * wraps its outcome in a Result holding a nullable Boosts. onBoostsAmountChanged is an Rx subject
 * that observers subscribe to for balance updates.
 */
package com.rentania.mpuzzle.android.boosts

import app.config.BoostExchangeData
import com.rentania.mpuzzle.android.boosts.data.Boosts
import com.rentania.mpuzzle.android.user.RewardValue
import io.reactivex.subjects.Subject

interface BoostsManager {
    suspend fun useBoost(type: BoostType): Boosts

    suspend fun getBoosts(): Boosts

    val onBoostsAmountChanged: Subject<Boosts>

    suspend fun sync()

    suspend fun addBoost(type: BoostType, value: Int, actionData: BoostsActionData): Boosts

    suspend fun addBoost(type: BoostType, value: RewardValue, actionData: BoostsActionData): Boosts

    fun getBoostExchangeData(boostType: BoostType): BoostExchangeData

    suspend fun buyBoostForCoins(type: BoostType, amount: Int): Result<Boosts?>

    fun getBoostCoinsPrice(boostType: BoostType): Int

    suspend fun setServerMagnets(magnets: Int)
}
