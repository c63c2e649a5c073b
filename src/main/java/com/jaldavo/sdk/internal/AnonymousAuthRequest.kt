package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal class AnonymousAuthRequest(
    @SerializedName("app_version") private val appVersion: String,
    @SerializedName("device") private val device: RenraLorDevice,
    @SerializedName("user_data") private val userData: Boolean
) : TypedPayload("in.anonymous_authorization")
