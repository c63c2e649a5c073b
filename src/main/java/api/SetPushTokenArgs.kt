/*
 * Carries an integer time zone, uuid, language and push token, each serialized by Gson under its
 * snake_case key.
 */
package api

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
