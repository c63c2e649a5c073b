/*
 * Holds logging settings that Gson maps from JSON. Each field reads the exact key in its
 * SerializedName, and since Gson keys are case-sensitive, "Revision" and "isEnabled" must match
 * that casing.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class LoggingConfig(
    @SerializedName("isEnabled")
    val isEnabled: Boolean,
    @SerializedName("Revision")
    val revision: Int,
    @SerializedName("DurationInMinutes")
    val durationInMinutes: Long,
    @SerializedName("DurationInSessions")
    val durationInSessions: Int,
    @SerializedName("logLevel")
    val logLevel: String,
    @SerializedName("logFileSizeBytes")
    val logFileSizeBytes: Long,
    @SerializedName("maxLogFiles")
    val maxLogFiles: Int,
)
