/*
 * Request payload that adds the app version and platform to a `BaseRequest` built from the given
 * type, serialized by Gson under snake_case keys.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.renralor.BaseRequest

open class AppVersionInfo(type: String, appVersion: String, platform: String) : BaseRequest(type) {
    /**
     * Kept private, so it only reaches the JSON through Gson's reflection and not through callers.
     */
    @SerializedName("app_version")
    private val appVersion: String

    @SerializedName("platform")
    private val platform: String

    init {
        this.appVersion = appVersion
        this.platform = platform
    }
}
