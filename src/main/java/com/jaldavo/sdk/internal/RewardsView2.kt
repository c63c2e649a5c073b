/*
 * A contract for the rewards view that a presenter drives. It has show and hide calls for loading,
 * the reward list and the reward ad. A single updateView call pushes the whole scene, and getters
 * let the presenter read back the rewards, the selection and the states.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.dialog.randombox.RandomBoxView
import com.rentania.mpuzzle.android.game.fragments.MvpView

internal interface RewardsView2 : MvpView<RandomBoxView> {

    fun setFirstLaunch(firstLaunch: Boolean)

    fun showLoading()

    fun showRewards()

    fun hideRewards()

    /**
     * The scene state, rewards and selected reward may be null, while the reward state must always
     * be given.
     */
    fun updateView(
        state: RandomBoxPresenterImpl.SceneState?,
        rewards: List<Reward3>?,
        isAdWasShowed: Boolean,
        selectedReward: Reward3?,
        rewardState: RandomBoxPresenterImpl.RewardState,
    )

    fun getRewards(): List<Reward3>

    fun showRewardAd()

    fun hideRewardAd()

    fun claimReward()

    fun getSelectedReward(): Reward3?

    fun isAdAvailable(): Boolean

    fun getRewardState(): RandomBoxPresenterImpl.RewardState

    fun selectReward(reward: Reward3)

    fun onRewardsScrolled(
        position: Int,
        size: Int,
    )

    fun isRewardReceived(): Boolean

    fun onAdNetworkSelected(networkName: String?)

    fun showRewardDetails(reward: Reward3)

    fun closeRewards()

    fun getState(): RandomBoxPresenterImpl.SceneState

    fun onDestroy()
}
