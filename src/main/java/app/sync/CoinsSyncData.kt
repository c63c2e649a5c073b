/*
 * Pairs a RewardType with nullable details under JSON keys type and details.
 */
package app.sync

import com.google.gson.annotations.SerializedName

data class CoinsSyncData(
    @SerializedName("type") val type: RewardType,
    @SerializedName("details") val details: CoinsSyncDetails?
)
