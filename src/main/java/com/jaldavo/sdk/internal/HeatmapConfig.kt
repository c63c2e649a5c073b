/*
 * Heatmap settings mapped from JSON keys by Gson: an on switch, a time limit in seconds, a session
 * limit and a revision.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class HeatmapConfig(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("durationSeconds")
    val durationSeconds: Long,  // in seconds
    @SerializedName("durationSessions")
    val durationSessions: Int,  // in sessions
    @SerializedName("revision")
    val revision: Int
)
