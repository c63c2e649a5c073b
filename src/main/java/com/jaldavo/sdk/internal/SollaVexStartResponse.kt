/*
 * Gson model of a start response carrying the JSON "event" object.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.sollavex.SollaVexDto

data class SollaVexStartResponse(

    @SerializedName("event")
    val event: SollaVexDto

) : StatusResponse()
