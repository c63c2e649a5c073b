/*
 * Status response that also carries the JSON is_sandbox flag, defaulting to false.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class ApiResult : StatusResponse() {
    @SerializedName("is_sandbox")
    val isSandbox: Boolean = false
}
