/*
 * Maps one ad creative from snake_case JSON; every field is required except the companion banner,
 * which defaults to null.
 */
package com.evtavio.sdk.data.responses

import com.google.gson.annotations.SerializedName

data class AdCreative(
    @SerializedName("url")
    val url: String,
    @SerializedName("mime_type")
    val mimeType: String,
    @SerializedName("duration")
    val duration: Long,
    @SerializedName("tracking_events")
    val trackingEvents: AudioTrackingEvents,
    @SerializedName("companion_banner")
    val companionBanner: AdCompanionBanner? = null
)
