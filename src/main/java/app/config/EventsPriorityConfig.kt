/*
 * Carries two minute counts that Gson reads from JSON keys matching the property names.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class EventsPriorityConfig(
    @SerializedName("waitNextREventMinutes") val waitNextREventMinutes: Int,
    @SerializedName("waitNextCEventMinutes") val waitNextCEventMinutes: Int,
)
