/*
 * Gson-serialized error report with required error and app blocks, plus optional session, ad and
 * ad-request IDs; SerializedName maps camelCase fields to snake_case JSON keys.
 */
package com.evtavio.sdk.data.requests

import com.google.gson.annotations.SerializedName

data class ErrorRequestModel(
    val error: Error,
    val app: ErrorApp,
    val session: ErrorSession? = null,
    val ad: ErrorAd? = null,
    @SerializedName("ad_request") val adRequest: ErrorAdRequest? = null
) {

    /**
     * Numeric code with an optional message, which defaults to null.
     */
    data class Error(
        val code: Int,
        val message: String? = null
    )

    data class ErrorApp(
        @SerializedName("package_name") val packageName: String,
        @SerializedName("bundle_id") val bundleId: String? = null
    )

    data class ErrorSession(
        val id: String
    )

    data class ErrorAd(
        val id: String
    )

    data class ErrorAdRequest(
        val id: String
    )
}
