/*
 * Describes a reward screen a caller can drive through visibility, input, progress, loading and
 * reward display; animated or asynchronous operations take an onEnd callback, so callers chain
 * steps through callbacks rather than return values.
 */
package com.jaldavo.sdk.internal

interface RewardScreen {
    fun setVisibleAnimated(isVisible: Boolean, onEnd: () -> Unit)

    fun setVisible(isVisible: Boolean)

    fun setInputEnabled(value: Boolean)

    fun reset()

    fun animateReset(onEnd: () -> Unit)

    fun showRewards(rewards: List<Reward>, mode: RewardsMode)

    fun showReward(reward: RewardItem, onEnd: () -> Unit)

    fun setProgress(value: Int)

    fun playCompletion(onEnd: () -> Unit)

    fun showLoading(onEnd: () -> Unit)

    fun dismiss()

    fun animateIn(onEnd: () -> Unit)

    fun animateOut(onEnd: () -> Unit)

    fun showRewardsAnimated(rewards: List<Reward>, mode: RewardsMode, onEnd: () -> Unit)
}
