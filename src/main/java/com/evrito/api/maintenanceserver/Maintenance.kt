/*
 * Maintenance window as parsed from JSON: server current time, start and end times, and the two
 * localized messages.
 */
package com.evrito.api.maintenanceserver

import com.google.gson.annotations.SerializedName
import java.util.Date

data class Maintenance(
        @SerializedName("current_time") val currentTime: Date,
        @SerializedName("start_time") val startTime: Date,
        @SerializedName("end_time") val endTime: Date,
        @SerializedName("message") val message: MaintenanceMessages) {
}
