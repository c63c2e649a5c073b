/*
 * Request body for uploading one crash log. It passes "in.submit_crash_reports" to BaseRequest.
 */
package crashreport

import app.renralor.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * isAutomatic defaults to true and autoCompression defaults to false. Callers therefore need to
 * supply only the other six fields.
 */
data class SubmitCrashReportsRequest(
    @SerializedName("version")
    val appVersion: String,

    @SerializedName("platform")
    val platform: String,

    @SerializedName("log_data")
    val logData: String,

    @SerializedName("log_name")
    val logName: String,

    @SerializedName("is_automatic")
    val isAutomatic: Boolean = true,

    @SerializedName("auto_compression")
    val autoCompression: Boolean = false,

    @SerializedName("project_uid")
    val projectUid: String, // Ідентифікатор проекту

    @SerializedName("additional_data")
    val additionalData: AdditionalData
) : BaseRequest("in.submit_crash_reports")
