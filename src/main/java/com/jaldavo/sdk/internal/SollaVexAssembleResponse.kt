/*
 * Status response carrying a non-null SollaVexDto under the JSON key event.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.sollavex.SollaVexDto

data class SollaVexAssembleResponse(

    @SerializedName("event")
    var event: SollaVexDto
): StatusResponse()
