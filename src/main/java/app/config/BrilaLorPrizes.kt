/*
 * Groups prize entries read by Gson into main and additional lists.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BrilaLorPrizes(
    @SerializedName("main") val main: List<BrilaLorPrize>,
    @SerializedName("additional") val additional: List<BrilaLorPrize>,
)
