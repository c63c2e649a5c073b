/*
 * Wraps the "trayGap" JSON object, which Gson deserializes into TrayGapConfig.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class NavigationBarConfig(
    @SerializedName("trayGap") val trayGapConfig: TrayGapConfig
)
