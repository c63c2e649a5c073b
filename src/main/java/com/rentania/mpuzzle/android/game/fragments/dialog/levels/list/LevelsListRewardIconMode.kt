/*
 * Reward icon display mode, with HIDE_REWARD_ICON as its only value.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

enum class LevelsListRewardIconMode {
    HIDE_REWARD_ICON
}
