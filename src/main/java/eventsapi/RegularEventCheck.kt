package eventsapi

import com.google.gson.annotations.SerializedName

/**
 * A regular event as the server names it: its type ("gardener", "location", "weekend"), name and
 * status.
 */
data class RegularEventCheck(
    @SerializedName("type") val type: String,
    @SerializedName("name") val name: String,
    @SerializedName("status") val status: String
)
