/*
 * Gson-mapped count for one achievement, under JSON keys achievement_id and count.
 */
package app.sync

import com.google.gson.annotations.SerializedName

data class AchievementProgressData(
    @SerializedName("achievement_id") val achievementId: Int,
    @SerializedName("count") val count: Int
)
