/*
 * Configures a DAILY mission: duration, keys reward and weighted reward-type choices.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.MissionType

class DailyMissionSettings(
    val duration: Int,
    val rewardSettings: List<RewardTypeSettings>,
    val keysReward: Int
): MissionSettings(MissionType.DAILY)
