/*
 * Status response holding an optional SollaVexDto under event and a non-null availableEventName
 * string; its toString prints only these two properties, none from StatusResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.sollavex.SollaVexDto

internal data class SollaVexResponse2(
    @SerializedName("event")
    var event: SollaVexDto?,

    @SerializedName("available_event_name")
    var availableEventName: String,

) : StatusResponse() {
    /**
     * Prints as SollaVexResponse rather than the class name.
     */
    override fun toString(): String {
        return "SollaVexResponse(event=$event, availableEventName=$availableEventName)"
    }
}
