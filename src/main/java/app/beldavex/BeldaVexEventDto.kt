/*
 * Holds one event parsed by Gson; start_date stays a raw string and progress is nested.
 */
package app.beldavex

import com.google.gson.annotations.SerializedName

data class BeldaVexEventDto(
    @SerializedName("name") val name: String,
    @SerializedName("start_date") val startDate: String,
    @SerializedName("status") val status: Int,
    @SerializedName("progress") val progress: BeldaVexProgressDto,
)
