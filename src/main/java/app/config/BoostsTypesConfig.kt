/*
 * Assigns one Int to each of the five boosts, parsed by Gson from JSON keys of the same names.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BoostsTypesConfig(
    @SerializedName("magnet") val magnet: Int,
    @SerializedName("fireworks") val fireworks: Int,
    @SerializedName("ghost") val ghost: Int,
    @SerializedName("preview") val preview: Int,
    @SerializedName("edges") val edges: Int
)
