/*
 * Gson maps JSON keys onto heatmap settings: enabled flag, durations in seconds and sessions,
 * revision.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class HeatmapConfig(
    @SerializedName("isEnabled") val isEnabled: Boolean,
    @SerializedName("durationSeconds") val durationSeconds: Long,
    @SerializedName("durationSessions") val durationSessions: Int,
    @SerializedName("revision") val revision: Int
)
