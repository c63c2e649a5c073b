/*
 * Gson request body for anonymous authorization, sent with keys app_version, device and user_data,
 * and passing "in.anonymous_authorization" to BaseRequest.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.renralor.RenraLorDevice
import app.renralor.BaseRequest

internal class AnonymousAuthRequest(
    @SerializedName("app_version") private val appVersion: String,
    @SerializedName("device") private val device: RenraLorDevice,
    @SerializedName("user_data") private val userData: Boolean
) : BaseRequest("in.anonymous_authorization")
