/*
 * Holds Gson-mapped watchdog settings: an on/off flag and a timeout in milliseconds.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class ANRWatchDogConfig(
    @SerializedName("active") val active: Boolean,
    @SerializedName("timeout_ms") val timeoutMs: Int
)
