/*
 * The two reward kinds, coins and magnets, used by level-up rewards.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

enum class RewardType {
    COINS, MAGNETS
}
