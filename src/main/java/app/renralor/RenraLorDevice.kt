/*
 * Describes the device for requests, with Gson field names fixed by SerializedName; appsflyerId is
 * the only field that may be null.
 */
package app.renralor

import com.google.gson.annotations.SerializedName

data class RenraLorDevice(
    @SerializedName("uid") val uid: String,
    @SerializedName("model_name") val modelName: String,
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("platform_version") val platformVersion: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("appsflyer_id") val appsflyerId: String?,
    @SerializedName("tokens") val tokens: List<String>
)
