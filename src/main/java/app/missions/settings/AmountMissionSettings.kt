/*
 * Configures an AMOUNT mission: duration, difficulty, keys reward, and weighted lists of reward,
 * action and fill choices.
 */
package app.missions.settings

import com.rentania.mpuzzle.android.missions.MissionType

class AmountMissionSettings(
        val duration: Int,
        val rewardSettings: List<RewardTypeSettings>,
        val keysReward: Int,
        val difficulty: Int,
        val actionSettings: List<ActionSettings>,
        val fillSettings: List<FillSettings>
) : MissionSettings(MissionType.AMOUNT)
