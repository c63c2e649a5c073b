/*
 * Gson wrapper holding a nullable StartConditionsConfig read from JSON "config".
 */
package app.api.dto

import app.config.StartConditionsConfig
import com.google.gson.annotations.SerializedName

data class LessCooldownParams(
    @SerializedName("config") val config: StartConditionsConfig?,
)
