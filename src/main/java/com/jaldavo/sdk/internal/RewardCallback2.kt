/*
 * Declares callbacks for showing rewards, playing an animation per reward type, and reacting to
 * start, end and close.
 */
package com.jaldavo.sdk.internal

interface RewardCallback2 {

    fun showRewards(rewards: List<RewardItem>)

    fun onStart6()

    fun onRewardsEnd(onEnd: () -> Unit)

    fun playRewardAnimation(type: RewardType9, onEnd: () -> Unit)

    fun onClosed()
}
