/*
 * Gson-mapped push-token payload whose JSON keys match the snake-case property names exactly.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class SetPushTokenArgs(
    @SerializedName("time_zone")
    val time_zone: Int,
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("push_token")
    val push_token: String
)
