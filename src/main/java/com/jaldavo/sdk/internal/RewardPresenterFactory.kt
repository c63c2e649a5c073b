/*
 * Builds the coins top bar and the reward sound presenter for one tournament reward, both sharing
 * the given coroutine scope.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.utils.notifications.TopBarHelper
import app.leaderboard.TournamentReward

class RewardPresenterFactory(
    private val coroutineScope: CoroutineScope,
    private val reward: TournamentReward
) {
    /**
     * The count before the reward is the current count minus the reward, e.g. 150 now minus 50
     * gives 100. This treats the current count as already including the reward.
     */
    fun createTopBar(mainActivity: MainActivity, coinsManager: CoinsManager): TopBarHelper {
        val coins = reward.coins.amount
        val prevCount = coinsManager.getCoinsCount() - coins
        return CoinsBarPresenter(mainActivity, coins, prevCount)
    }

    fun createRewardSoundPresenter(rewardSoundProvider: RewardSoundProvider, topBarHelper: TopBarHelper): RewardPresenter {
        return RewardPresenter3(coroutineScope, reward, rewardSoundProvider, topBarHelper)
    }
}
