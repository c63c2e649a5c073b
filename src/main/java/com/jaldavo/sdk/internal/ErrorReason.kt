/*
 * Holds an error payload that Gson maps from the err_code, err_msg, server and network JSON keys.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class ErrorReason(
    @SerializedName("err_code") val code: Int = 0,
    @SerializedName("err_msg") val msg: String?,
    @SerializedName("server") private val server: String? = null,
    @SerializedName("network") private val network: String? = null
)
