/*
 * Gson-mapped response carrying an achievement with its bonus and total coins, plus the fields it
 * inherits from StatusResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.dto.AchievementInfo

data class AchievementRewardResponse(
    @SerializedName("achievement")
    val achievement: AchievementInfo,

    @SerializedName("bonus_coins")
    val bonusCoins: Int,

    @SerializedName("total_coins")
    val totalCoins: Int,
) : StatusResponse()
