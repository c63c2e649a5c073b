/*
 * Gson-mapped status response that carries a single "uid" string from the JSON.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class GaidAddResponse(
    @SerializedName("uid")
    private var uid: String
) : StatusResponse()
