/*
 * Gson-mapped achievements settings: a revision number, a skin id, reward ids and the list of
 * achievement entries.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AchievementsConfig(
    @SerializedName("revision") val revision: Int,
    @SerializedName("skin_id") val skinId: Int,
    @SerializedName("rewards") val rewards: List<Int>,
    @SerializedName("achievements") val achievements: List<AchievementConfig>,
)
