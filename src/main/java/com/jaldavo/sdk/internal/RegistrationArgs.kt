/*
 * Registration payload; Gson writes each field under its annotated snake_case key, and network
 * defaults to "email".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RegistrationArgs(
    @SerializedName("email")
    val email: String,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("network")
    val network: String = "email",
    @SerializedName("subscribe_to_mailing")
    val subscribeToMailing: Boolean
)
