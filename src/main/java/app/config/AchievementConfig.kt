/*
 * Describes one achievement as read from JSON by Gson, with its levels, ordering position and
 * optional parameters.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Only params, startDate and endDate are nullable; the dates stay raw strings with no parsing
 * here.
 */
data class AchievementConfig(
    @SerializedName("id") val id: Int,
    @SerializedName("type") val type: String,
    @SerializedName("levels") val levels: List<AchievementLevelConfig>,
    @SerializedName("position") val position: Int,
    @SerializedName("params") val params: AchievementParamsConfig?,
    @SerializedName("isUnique") val isUnique: Boolean,
    @SerializedName("startDate") val startDate: String?,  // Nullable
    @SerializedName("endDate") val endDate: String?    // Nullable
)
