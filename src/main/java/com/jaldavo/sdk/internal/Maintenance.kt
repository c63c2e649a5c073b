/*
 * Gson model for a maintenance window: snake_case JSON keys map to the current, start and end
 * times and to a message.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Maintenance(
    @SerializedName("current_time")
    val currentTime: Date,
    @SerializedName("start_time")
    val startTime: Date,
    @SerializedName("end_time")
    val endTime: Date,
    @SerializedName("message")
    val message: MaintenanceMessages
)
