/*
 * Data shape stored and restored as JSON, whose regular event may be absent.
 */
package com.rentania.mpuzzle.android.events.data

import com.google.gson.annotations.SerializedName

data class EventsData(
    @SerializedName("regularEvent")
    val regularEvent: RegularEventData?
)
