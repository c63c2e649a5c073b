/*
 * Gson body sent by ApiService. The SerializedName values are the JSON keys, and tokens is written
 * as a list.
 */
package com.evrito.deviceid.network

import com.google.gson.annotations.SerializedName

data class RequestId(
    @SerializedName("desired_uid")
    var desiredUid: String? = "",
    @SerializedName("tokens")
    var tokens: ArrayList<String>? = ArrayList(),
    @SerializedName("type")
    var type: String? = ""
)
