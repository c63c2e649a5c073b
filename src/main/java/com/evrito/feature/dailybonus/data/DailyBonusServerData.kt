/*
 * Gson fills these three values from the JSON keys progress, imageId and rewardAvailableIn.
 */
package com.evrito.feature.dailybonus.data

import com.google.gson.annotations.SerializedName

data class DailyBonusServerData(
    @SerializedName("progress")
    val progress: Int,

    @SerializedName("imageId")
    val imageId: Long,

    @SerializedName("rewardAvailableIn")
    val rewardAvailableIn: Long
)
