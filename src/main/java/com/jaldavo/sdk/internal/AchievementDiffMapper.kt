/*
 * Builds AchievementSnapshot and AchievementProgress values from achievement infos and diffs. A
 * diff can be merged onto a known achievement by adding its fields together.
 */
package com.jaldavo.sdk.internal

import app.dto.AchievementInfo
import achievement.AchievementDiff

object AchievementDiffMapper {
    @JvmStatic
    fun createDiffWithAchievement(diff: AchievementDiff, achievement: Achievement2?): AchievementSnapshot {
        // Each field is the diff value plus the achievement value, and a null achievement counts
        // as zero. For example, diff progress 3 plus stored progress 5 gives 8.
        return AchievementSnapshot(
            id = diff.getId(),
            progress = diff.getProgress() + (achievement?.getProgress() ?: 0),
            progressShown = diff.getProgressShown() + (achievement?.getProgressShown() ?: 0),
            level = diff.getLevel() + (achievement?.getLevel() ?: 0),
        )
    }

    @JvmStatic
    fun fromInfo(info: AchievementInfo): AchievementSnapshot = AchievementSnapshot(
        id = info.getId(),
        progress = info.getProgress(),
        progressShown = 0,
        level = info.getLevel(),
    )

    @JvmStatic
    fun fromInfos(infos: List<AchievementInfo>): List<AchievementSnapshot> = infos.map { fromInfo(it) }

    @JvmStatic
    fun toDiffs(diffs: List<AchievementDiff>): List<AchievementProgress> = diffs.map {
        AchievementProgress(id = it.getId(), progress = it.getProgress())
    }
}
