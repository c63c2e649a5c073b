package com.evrito.feature.offerssystem.presentation.conversionnew

/**
 * Every item in the fragment's initial reward list starts LOCKED.
 */
internal enum class RewardState {
    LOCKED,
    UNLOCKED,
    DONE
}
