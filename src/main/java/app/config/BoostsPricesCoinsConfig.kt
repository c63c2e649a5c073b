/*
 * Gson fills one price table per boost, each mapping string keys to Int coin amounts.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Gson bypasses the constructor here, so a boost key missing from the JSON leaves its map null.
 */
data class BoostsPricesCoinsConfig(
    @SerializedName("magnet") val magnet: Map<String, Int>,
    @SerializedName("fireworks")  val fireworks: Map<String, Int>,
    @SerializedName("ghost")      val ghost: Map<String, Int>,
    @SerializedName("preview")    val preview: Map<String, Int>,
    @SerializedName("edges")      val edges: Map<String, Int>
)
