package app.config

import com.google.gson.annotations.SerializedName

/**
 * Logging configuration
 * Controls file logging behavior
 */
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
    val maxLogFiles: Int
)
