/*
 * Gson-mapped reply carrying an awarded achievement, its bonus coins and the resulting coin total.
 */
package app.api.dto

import app.dto.AchievementInfo
import com.google.gson.annotations.SerializedName

data class AchievementRewardResponse(
	@SerializedName("achievement") val achievement: AchievementInfo,
	@SerializedName("bonus_coins") val bonusCoins: Int,
	@SerializedName("total_coins") val totalCoins: Int
) : BaseResponse()
