/*
 * Converts an Achievement into an AchievementDataItem, raising the shown level by one once
 * progress reaches its maximum.
 */
package achievement2

import achievement.Achievement
import kotlin.math.min

object AchievementMapper {
    @JvmStatic
    fun mapToDataItem(achievement: Achievement): AchievementDataItem {
        val completed = achievement.progress >= achievement.progressMax
        // Capped at levelMax: level 2 of 3 with progress 10 of 10 shows 3, and level 3 of 3
        // completed still shows 3.
        val level = min(
            achievement.level + if (completed) 1 else 0,
            achievement.levelMax
        )
        return AchievementDataItem(
            achievement.id,
            achievement.title,
            achievement.description,
            achievement.icon,
            achievement.iconComplete,
            level,
            achievement.levelMax,
            achievement.progressMax,
            achievement.difficulty,
            achievement.isUnique,
            achievement.endDate?.timeInMillis
        )
    }
}
