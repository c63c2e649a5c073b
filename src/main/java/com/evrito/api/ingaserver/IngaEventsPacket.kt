/*
 * Gson-mapped body that sends a batch of analytics events, tagged with app, platform, version,
 * send time and several user and device identifiers.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values, not the property names, are the JSON keys; for example, testUser is
 * written as is_test.
 */
data class IngaEventsPacket(
        @SerializedName("is_test") val testUser: Int,
        @SerializedName("app_id") val appId: String,
        @SerializedName("platform") val platform: String,
        @SerializedName("version") val version: String,
        @SerializedName("appsflyer_id") val appsflyerId: String,
        @SerializedName("device_id") val deviceId: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("global_id") val globaId: String,
        @SerializedName("send_time") val sendTime: Long,
        @SerializedName("events") val events: List<IngaEvent>
)
