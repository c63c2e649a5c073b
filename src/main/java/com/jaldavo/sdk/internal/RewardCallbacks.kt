package com.jaldavo.sdk.internal

/**
 * Implementers also take on the BaseView<RewardView2> contract.
 */
interface RewardCallbacks : BaseView<RewardView2> {
	fun onRewardClaimed(rewardType: RewardType8, position: Int, size: Int)
	fun onCompleted()
	fun onDismissed()
}
