package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Implementers also take on the MvpView<RewardView2> contract.
 */
interface RewardCallbacks : MvpView<RewardView2> {
	fun onRewardClaimed(rewardType: RewardType8, position: Int, size: Int)
	fun onCompleted()
	fun onDismissed()
}
