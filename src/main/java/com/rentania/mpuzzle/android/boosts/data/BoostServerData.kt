/*
 * Gson-mapped record pairing an integer boost type with its count.
 */
package com.rentania.mpuzzle.android.boosts.data

import com.google.gson.annotations.SerializedName

data class BoostServerData(
    @SerializedName("type")
    val type: Int,
    @SerializedName("count")
    val count: Int
)
