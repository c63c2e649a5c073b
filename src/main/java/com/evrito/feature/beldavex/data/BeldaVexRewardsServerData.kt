/*
 * Gson maps the JSON keys free and premium onto two integer lists.
 */
package com.evrito.feature.beldavex.data

import com.google.gson.annotations.SerializedName

data class BeldaVexRewardsServerData(
    @SerializedName("free")
    val free: List<Int>,
    @SerializedName("premium")
    val premium: List<Int>
)
