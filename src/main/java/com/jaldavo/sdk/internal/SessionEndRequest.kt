/*
 * API request of type SESSION_END whose args Gson serializes under the key "args".
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import api.ApiRequest
import api.SessionEndArgs

data class SessionEndRequest(
    @SerializedName("args")
    val args: SessionEndArgs
) : ApiRequest(RequestType2.SESSION_END)
