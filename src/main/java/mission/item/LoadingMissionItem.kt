/*
 * Item for a completed mission's reward, with a mutable flag for its loading state.
 */
package mission.item

import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.RewardType

class LoadingMissionItem(
    mission: Mission2,
    val rewardType: RewardType,
    val rewardValue: Int,
    val keysReward: Int,
    var isLoading: Boolean
) : MissionItem(mission)
