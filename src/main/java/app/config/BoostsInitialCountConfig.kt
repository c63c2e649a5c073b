/*
 * Holds the starting count of each of the five boosts, read by Gson from JSON keys matching the
 * field names.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BoostsInitialCountConfig(
    @SerializedName("magnet")      val magnet: Int,
    @SerializedName("fireworks")   val fireworks: Int,
    @SerializedName("ghost")       val ghost: Int,
    @SerializedName("preview")     val preview: Int,
    @SerializedName("edges")       val edges: Int
)
