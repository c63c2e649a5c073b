/*
 * Two integer lists, free and premium, read from the rewards key of a progress.
 */
package app.beldavex

import com.google.gson.annotations.SerializedName

data class BeldaVexRewardsDto(
    @SerializedName("free") val free: List<Int>,
    @SerializedName("premium") val premium: List<Int>,
)
