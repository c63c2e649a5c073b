/*
 * Three steps, declared in the order show rewards, cards shown, fly rewards.
 */
package com.evrito.feature.britevel.presentation

enum class RewardsStep {
    SHOW_REWARDS,
    ON_CARDS_SHOWN,
    FLY_REWARDS
}
