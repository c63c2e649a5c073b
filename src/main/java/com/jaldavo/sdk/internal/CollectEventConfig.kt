/*
 * Gson-mapped collect-event settings; either prize list is null when its key is missing.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CollectEventConfig(
    @SerializedName("skinID")
    val skinId: Int,
    @SerializedName("prizes_big_packs")
    val prizeBigPackets: List<String>?,
    @SerializedName("prizes")
    val prizePackets: List<String>?,
    @SerializedName("text_color")
    val textColor: String,
)
