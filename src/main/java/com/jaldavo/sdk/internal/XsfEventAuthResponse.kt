/*
 * Gson maps the JSON fields user_uid, device_uid and sid onto this authentication response.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class XsfEventAuthResponse(
    @SerializedName("user_uid")
    val userUid: String,
    @SerializedName("device_uid")
    val deviceUid: String,
    @SerializedName("sid")
    private val sid: String
): ApiResponse()
