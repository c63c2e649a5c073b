/*
 * Request body for the game-event upload, carrying app, device, user and session identifiers plus
 * the events, under the snake_case keys Gson writes from the SerializedName annotations.
 */
package com.evrito.api.ingaserver

import com.google.gson.annotations.SerializedName

/**
 * Only installTime and sendTime are non-nullable and must always be given. The events list
 * defaults to empty but, being a var, can be replaced after construction.
 */
data class AnalyticsEventList(
    @SerializedName("app_id") val appId: String?,
    @SerializedName("platform") val platform: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("user_id") val userId: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("global_id") val globalId: String?,
    @SerializedName("appsflyer_id") val appsflyerId: String?,
    @SerializedName("install_time") val installTime: Long,
    @SerializedName("is_test") val isTest: Int?,
    @SerializedName("device_type") val deviceType: String?,
    @SerializedName("os_version") val osVersion: String?,
    @SerializedName("send_time") val sendTime: Long,
    @SerializedName("session_id") val sessionId: String?,
    @SerializedName("events") var events: List<AnalyticsEvent>? = emptyList()
)
