/*
 * Holds one achievement's progress, shown progress and level, with optional local and server
 * diffs.
 */
package achievement

data class AchievementMergeInfo(
    val id: Int,
    val progress: Int,
    val progressShown: Int,
    val level: Int,
    val localDiff: AchievementDiff? = null,
    val serverDiff: AchievementDiff? = null,
)
