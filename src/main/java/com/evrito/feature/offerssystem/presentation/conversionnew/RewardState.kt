/*
 * Possible states of a conversion reward: locked, unlocked or done.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

enum class RewardState {
    LOCKED,
    UNLOCKED,
    DONE
}
