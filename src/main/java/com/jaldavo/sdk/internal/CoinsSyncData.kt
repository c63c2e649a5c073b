/*
 * Gson-mapped pair of a RewardCode type and optional details that may be null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CoinsSyncData(
    @SerializedName("type") val type: RewardCode,
    @SerializedName("details") val details: CoinsSyncDetails?
)
