/*
 * Gson model whose only field maps the nullable regularEvent JSON key.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class EventsData(
    @SerializedName("regularEvent")
    val regularEvent: RegularEventData?
)
