/*
 * Holds a regular event's type, name and raw status string, and turns that status into an enum
 * when asked.
 */
package com.rentania.mpuzzle.android.events.data

import com.rentania.mpuzzle.android.events.EventStatus
import com.rentania.mpuzzle.android.events.RegularEvent
import com.google.gson.annotations.SerializedName

data class RegularEventData(
    @SerializedName("type")
    val type: RegularEvent,
    @SerializedName("name")
    val name: String,
    @SerializedName("status")
    val status: String
) {
    /**
     * Has no backing field, so Gson does not write it, and it is recomputed on each access.
     */
    val statusType: EventStatus?
        get() = EventStatus.getById(status)
}
