/*
 * Immutable level settings record carrying duration, rewards, keys reward, difficulty, actions and
 * fill settings, registered with the superclass as an AMOUNT mission reward type.
 */
package com.jaldavo.sdk.internal

import app.missions.settings.RewardSettings
import app.missions.settings.MissionSettings
import app.missions.settings.FillSettings

internal class LevelSettings(duration: Int, rewardSettings: List<RewardSettings>, keysReward: Int, difficulty: Int, actionSettings: List<MissionRewardOption>, fillSettings: List<FillSettings>) : MissionSettings(MissionRewardType.AMOUNT) {
    val duration: Int
    val rewardSettings: List<RewardSettings>
    val keysReward: Int
    val difficulty: Int
    val actionSettings: List<MissionRewardOption>
    val fillSettings: List<FillSettings>

    /**
     * Each constructor parameter is copied one-to-one into its read-only field.
     */
    init {
        this.duration = duration
        this.rewardSettings = rewardSettings
        this.keysReward = keysReward
        this.difficulty = difficulty
        this.actionSettings = actionSettings
        this.fillSettings = fillSettings
    }
}
