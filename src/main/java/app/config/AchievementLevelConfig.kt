/*
 * Holds a count and difficulty parsed by Gson from same-named JSON keys.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class AchievementLevelConfig (
    @SerializedName("count")
    val count : Int,
    @SerializedName("difficulty")
    val difficulty :Int
)
