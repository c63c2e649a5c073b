package dailybonus

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply to the daily bonus request; image urls are relative to staticServer.
 */
data class DailyBonusResponse(
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("daily_bonus") val dailyBonus: DailyBonusDto
) : BaseResponse()
