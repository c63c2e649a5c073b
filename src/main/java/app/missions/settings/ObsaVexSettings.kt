/*
 * Configures a SUPER mission from a duration, key counts and lists of checkpoint rewards.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.MissionType

class ObsaVexSettings(
        val duration: Int,
        val keysToComplete: IntArray,
        val checkpointsRewards: List<List<RewardSettings>>
) : MissionSettings(MissionType.SUPER)
