/*
 * Holds a coroutine scope, a reward type and a reward value, and turns them into reward
 * presenters.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.user.RewardValue
import audio.GameSounds

class RewardFactory(
    private val coroutineScope: CoroutineScope,
    private val rewardType: RewardType9,
    private val rewardValue: RewardValue,
) {

    /**
     * Each call builds a new DefaultRewardPresenter that shares the same scope and reward data and
     * uses the given sound provider.
     */
    fun createSession(rewardSoundProvider: GameSounds): RewardPresenter2 {
        return DefaultRewardPresenter(
            coroutineScope = coroutineScope,
            rewardType = rewardType,
            rewardValue = rewardValue,
            soundProvider = rewardSoundProvider
        )
    }
}
