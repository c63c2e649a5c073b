/*
 * Gson model for the reply from /event, holding Data together with rc and message.
 */
package com.evrito.deviceid.network

import com.google.gson.annotations.SerializedName

data class ResponseId(
    @SerializedName("data")
    var idData: Data? = Data(),
    @SerializedName("rc")
    var rc: Int? = 0,
    @SerializedName("message")
    var message: String? = ""
)
