/*
 * Mission-list entry for a mission still in progress, carrying its deadline, description,
 * progress, reward, button label and enabled/bonus flags.
 */
package mission.item

import com.rentania.mpuzzle.android.missions.Mission2
import com.rentania.mpuzzle.android.missions.RewardType

class ActiveMissionItem(
    mission: Mission2,
    val expirationTime: Long,
    val descriptionText: String,
    var progress: Float,
    val rewardType: RewardType,
    val rewardValue: Int,
    val keysReward: Int,
    var buttonText: String,
    var isEnabled: Boolean,
    var isBonus: Boolean
) : MissionItem(mission)
