/*
 * Change record for the achievement with this id; numeric fields that are not set default to zero.
 */
package achievement

data class AchievementDiff(
    val id: Int,
    val progress: Int = 0,
    val progressShown: Int = 0,
    val progressMax: Int = 0,
    val level: Int = 0
)
