/*
 * Gson target for a server record: name, start date kept as a raw string, integer status and
 * nested progress data.
 */
package com.evrito.feature.beldavex.data

import com.google.gson.annotations.SerializedName

data class BeldaVexServerData(
    @SerializedName("name")
    val name: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("status")
    val status: Int,
    @SerializedName("progress")
    val progress: BeldaVexProgressServerData
)
