/*
 * Gson model of an event: name, start date kept as a raw string, progress and integer status.
 */
package app.sollavex

import com.google.gson.annotations.SerializedName

data class SollaVexDto(
    @SerializedName("name") val name: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("progress") val progress: SollaVexProgressDto,
    @SerializedName("status") val status: Int
)
