/*
 * One-off events the reward view model sends for the screen to handle.
 */
package com.evrito.feature.sollavex.presentation.reward

sealed interface RewardAction {
    data object None : RewardAction
    data object Error : RewardAction
    data object Close : RewardAction

    data object StartFlyAnimation : RewardAction
}
