/*
 * Gson-mapped response that extends StatusResponse with a static_server string and a daily_bonus
 * object.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import dailybonus.DailyBonusDto

data class DailyBonusGetResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("daily_bonus") val dailyBonus: DailyBonusDto
) : StatusResponse()
