package events

import com.google.gson.annotations.SerializedName

/**
 * A regular event as the server names it: type "gardener", "location" or "weekend", the event's
 * name, and its status (an EventStatus id).
 */
data class RegularEventCheck(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: String
)
