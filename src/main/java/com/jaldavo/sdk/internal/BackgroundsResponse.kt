/*
 * Gson model of a backgrounds reply: a static server string and a list of background entries, on
 * top of the shared status response.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.api.dto.BackgroundDto

data class BackgroundsResponse(
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("backgrounds")
    val backgrounds: List<BackgroundDto>
) : StatusResponse()
