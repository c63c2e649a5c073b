/*
 * Optional reward details mapped by Gson; only ratio lacks a null default, so constructor calls
 * must always pass it.
 */
package app.sync

import com.google.gson.annotations.SerializedName

data class CoinsSyncDetails(
    @SerializedName("difficulty") val difficulty: Int? = null,
    @SerializedName("scores") val scores: Int? = null,
    @SerializedName("coinsCount") val coinsCount: Int? = null,
    @SerializedName("pattern") val pattern: String? = null,
    @SerializedName("facebook_id") val facebookId: String? = null,
    @SerializedName("ratio") val ratio: Float
)
