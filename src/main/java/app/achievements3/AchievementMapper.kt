/*
 * Builds achievement rows from diffs or from fetched info, and turns diffs into progress data.
 */
package app.achievements3

import achievement.Achievement
import achievement.AchievementDiff
import app.dto.AchievementInfo
import app.sync.AchievementProgressData

object AchievementMapper {
    @JvmStatic
    fun mapToEntity(diff: AchievementDiff, achievement: Achievement? = null): AchievementEntity {
        return AchievementEntity(
            id = diff.id,
            progress = diff.progress + (achievement?.progress ?: 0),
            progressShown = diff.progressShown + (achievement?.progressShown ?: 0),
            rewardedLevel = diff.level + (achievement?.level ?: 0)
        )
    }

    @JvmStatic
    fun mapToEntity(info: AchievementInfo): AchievementEntity {
        return AchievementEntity(
            id = info.id,
            progress = info.progress,
            progressShown = 0,
            rewardedLevel = info.rewardedLevel,
        )
    }

    @JvmStatic
    fun mapToEntity(infos: List<AchievementInfo>): List<AchievementEntity> {
        return infos.map { mapToEntity(it) }
    }

    @JvmStatic
    fun mapToProgressData(diffs: List<AchievementDiff>): List<AchievementProgressData> {
        // Only id and progress are carried over; each diff's progressShown and level are dropped.
        return diffs.map {
            AchievementProgressData(
                achievementId = it.id,
                count = it.progress,
            )
        }
    }
}
