/*
 * Holds two integer lists, free and premium, read through Gson serialized names.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class BeldaVexRewardsServerData(
    @SerializedName("free")
    val free: List<Int>,
    @SerializedName("premium")
    val premium: List<Int>
)
