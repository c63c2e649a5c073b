/*
 * Holds a coins sync record for Gson, mapping facebook_id onto facebookId; ratio is the only
 * non-nullable property.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CoinsSyncDetails(
    @SerializedName("difficulty")
    val difficulty: Int? = null,
    @SerializedName("scores")
    val scores: Int? = null,
    @SerializedName("coinsCount")
    val coinsCount: Int? = null,
    @SerializedName("pattern")
    val pattern: String? = null,
    @SerializedName("facebook_id")
    val facebookId: String? = null,
    @SerializedName("ratio")
    val ratio: Float

)
