/*
 * Gson-mapped reply carrying the list read from the "achievements" JSON key.
 */
package app.api.dto

import app.dto.AchievementInfo
import com.google.gson.annotations.SerializedName

data class AchievementsResponse(
	@SerializedName("achievements") val achievements: List<AchievementInfo>
) : BaseResponse()
