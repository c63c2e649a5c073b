/*
 * Maps an Achievement2 onto an AchievementDataItem field by field, with the displayed level
 * derived rather than copied.
 */
package com.jaldavo.sdk.internal

import achievement2.AchievementDataItem

object AchievementMapper {
    /**
     * Full progress (progress at least progressMax) adds one level, capped at levelMax: level 2
     * with progress 10 of 10 and levelMax 5 gives 3, while level 5 stays 5.
     */
    @JvmStatic
    fun toAchievementItem(achievement: Achievement2) = AchievementDataItem(
        achievementId = achievement.id,
        title = achievement.title,
        description = achievement.description,
        iconUrl = achievement.icon,
        iconCompleteUrl = achievement.iconComplete,
        level = minOf(
            a = achievement.level + if (achievement.progress >= achievement.progressMax) 1 else 0,
            b = achievement.levelMax,
        ),
        maxLevel = achievement.levelMax,
        progressMax = achievement.progressMax,
        difficulty = achievement.difficulty,
        isObsaVex = achievement.isUnique,
        endTime = achievement.endDate?.timeInMillis,
    )
}
