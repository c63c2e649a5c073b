/*
 * Gson model mapping the JSON keys name, start_date, progress and status, with the start date kept
 * as a raw string.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class SollaVexDto (
    @SerializedName("name") val name: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("progress") val progress: SollaVexProgressDto,
    @SerializedName("status") val status: Int
)
