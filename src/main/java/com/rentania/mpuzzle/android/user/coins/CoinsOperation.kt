/*
 * Pairs a coin operation type with optional reward details; coins reads 0 when the details are
 * absent.
 */
package com.rentania.mpuzzle.android.user.coins

import com.google.gson.annotations.SerializedName

class CoinsOperation(
        @SerializedName("type") val type: CoinOperationType,
        @SerializedName("details") val details: CoinReward?) {

    val coins: Int
        get() = details?.coins ?: 0
}
