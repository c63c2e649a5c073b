/*
 * Gson mapping of the server record: a name, a startDate kept as a raw string, the nested progress
 * payload, and the status as a raw int.
 */
package com.evrito.feature.sollavex.data

import com.google.gson.annotations.SerializedName

data class SollaVexServerData(
    @SerializedName("name")
    val name: String,
    @SerializedName("startDate")
    val startDate: String,
    @SerializedName("progress")
    val progress: SollaVexProgressServerData,
    @SerializedName("status")
    val status: Int
)
