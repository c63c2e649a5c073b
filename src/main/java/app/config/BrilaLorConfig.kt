/*
 * Gson-mapped settings holding an arrow speed and the grouped prize lists.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BrilaLorConfig(
    @SerializedName("arrowspeed") val arrowSpeed: Int,
    @SerializedName("prizes") val prizes: BrilaLorPrizes,
)
