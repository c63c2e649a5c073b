/*
 * Gson payload of a coin sync: the integer coin count and the integer "day_limit".
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class CoinsSyncResponseData(
    @SerializedName("coins")
    val coins: Int,
    @SerializedName("day_limit")
    val dayLimit: Int
)
