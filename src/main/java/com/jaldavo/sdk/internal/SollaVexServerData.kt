/*
 * Gson-mapped server record: name, start date string, progress and integer status.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class SollaVexServerData(
    @SerializedName("name") val name: String,
    @SerializedName("startDate") val startDate: String,
    @SerializedName("progress") val progress: SollaVexProgress,
    @SerializedName("status") val status: Int,
)
