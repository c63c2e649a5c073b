/*
 * Gson model for the data object in ResponseId. Every parameter has a default, so a key missing
 * from the JSON keeps its default.
 */
package com.evrito.deviceid.network

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("device_uid")
    var deviceUid: String? = "",
    @SerializedName("invalid_tokens")
    var invalidTokens: Any? = Any(),
    @SerializedName("type")
    var type: String? = "",
    @SerializedName("user_uid")
    var userUid: String? = ""
)
