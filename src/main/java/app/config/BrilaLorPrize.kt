/*
 * Gson-mapped prize entry: string type and value, a float probability and a color string.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BrilaLorPrize(
    @SerializedName("type") val type: String,
    @SerializedName("value") val value: String,
    @SerializedName("probability") val probability: Float,
    @SerializedName("color") val color: String,
)
