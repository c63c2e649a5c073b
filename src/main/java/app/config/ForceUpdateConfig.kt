/*
 * Parses a force-update setting from JSON: an enabled flag plus integer minimum and maximum
 * version bounds.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class ForceUpdateConfig(
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("minVersion") val minVersion: Int,
    @SerializedName("maxVersion") val maxVersion: Int
)
