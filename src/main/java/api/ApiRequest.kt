package api

import app.renralor.BaseRequest
import com.google.gson.annotations.SerializedName

/**
 * An xsf event body that also carries the app version and platform.
 */
open class ApiRequest(type: String, appVersion: String, platform: String) : BaseRequest(type) {
    @SerializedName("app_version")
    val appVersion: String = appVersion

    @SerializedName("platform")
    val platform: String = platform
}
