/*
 * Reward screen state: the animation step, a progress flag, and coin, magnet and card counts.
 */
package com.evrito.feature.britevel.presentation

data class RewardState(
    var isProgressFinished: Boolean = false,
    var animationState: RewardsStep = RewardsStep.SHOW_REWARDS,
    var coins: Int = 0,
    var magnets: Int = 0,
    var cardsCount: Int = 0,
)
