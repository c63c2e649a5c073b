/*
 * Device and build details that go under additional_data in a crash report. Gson writes each field
 * under its SerializedName key.
 */
package crashreport

import com.google.gson.annotations.SerializedName

data class AdditionalData(
    @SerializedName("bundle_identifier")
    val bundleIdentifier: String,

    @SerializedName("is_debug_version")
    val isDebugVersion: Boolean,

    @SerializedName("device_id")
    val deviceId: String,

    @SerializedName("log_type")
    val logType: LogType,//"Error, Assert, Warning, Log, Exception",
)
