/*
 * Describes one mission task: its action, duration, priority, fixed reward and keys reward.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.MissionAction

class MissionTaskSettings(
        val duration: Int,
        val priority: Int,
        val action: MissionAction,
        val rewardSettings: RewardSettings,
        val keysReward: Int
)
