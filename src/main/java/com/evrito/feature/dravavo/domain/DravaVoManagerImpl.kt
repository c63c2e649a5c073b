/*
 * Stores a one-time coin reward flag through DravaVoSettings and reports when the reward is due,
 * combining that flag with StartConditionsChecker.
 */
package com.evrito.feature.dravavo.domain

import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import app.reward.RewardStateStore

internal class DravaVoManagerImpl(
    val startConditionsInteractor: StartConditionsChecker,
    val settings: DravaVoSettings
) : RewardStateStore {

    override suspend fun isRewardGiven(): Boolean {
        return settings.isRewardGiven()
    }

    override suspend fun isTimeToGiveReward(): Boolean {
        // Once the flag is set, the start conditions are not queried at all.
        if (settings.isRewardGiven()) return false
        return startConditionsInteractor.isCoinsRewardToBuyPackConditionsMet()
    }

    override suspend fun setRewardGiven(value: Boolean) {
        settings.setRewardGiven(value)
    }
}
