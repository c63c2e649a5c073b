/*
 * Holds one batch of events together with the app, platform, version, user and device identifiers,
 * an Int test flag and the send time. Gson maps each property to the snake_case key in its
 * SerializedName annotation.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class IngaEventsPacket(
    @SerializedName("is_test")
    val testUser: Int,
    @SerializedName("app_id")
    val appId: String,
    @SerializedName("platform")
    val platform: String,
    @SerializedName("version")
    val version: String,
    @SerializedName("appsflyer_id")
    val appsflyerId: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("global_id")
    val globaId: String,
    @SerializedName("send_time")
    val sendTime: Long,
    @SerializedName("events")
    val events: List<Event>
)
