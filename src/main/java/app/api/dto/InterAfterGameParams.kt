/*
 * Gson wrapper carrying an optional StartConditionsConfig under the "config" key.
 */
package app.api.dto

import app.config.StartConditionsConfig
import com.google.gson.annotations.SerializedName

data class InterAfterGameParams(
    @SerializedName("config") val config: StartConditionsConfig?
)
