/*
 * Reads the response's "time" field as a Long, on top of StatusResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class UnixtimeResponse(
    @SerializedName("time")
    val time: Long
) : StatusResponse()
