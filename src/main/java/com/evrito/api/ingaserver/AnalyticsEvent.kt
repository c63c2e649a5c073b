/*
 * Gson-mapped analytics event carrying identifiers, type, time, signature, subscriber, session, a
 * parameter list and version fields. Every field is nullable, so missing JSON keys leave null.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

/**
 * params and buildVersionCode differ from their JSON keys, so the SerializedName values must be
 * kept when renaming.
 */
data class AnalyticsEvent(
        @SerializedName("event_id")
        val eventId: String?,
        @SerializedName("event_type")
        val eventType: String?,
        @SerializedName("event_time")
        val eventTime: Long?,
        @SerializedName("signature")
        val signature: String?,
        @SerializedName("subscriber")
        val subscriber: Int?,
        @SerializedName("session_id")
        val sessionId: String?,
        @SerializedName("parameters")
        val params: List<AnalyticsEventParameter>?,
        @SerializedName("version")
        val version: String?,
        @SerializedName("build_version")
        val buildVersionCode: Int?
) {
}
