/*
 * Gson model of a redirect reply, read from its location and status JSON fields.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class RedirectResponse(
    @SerializedName(value = "location")
    val location: String,
    @SerializedName(value = "status")
    val status: String
)
