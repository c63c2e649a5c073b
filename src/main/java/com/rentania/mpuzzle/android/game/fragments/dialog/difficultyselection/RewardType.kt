/*
 * Enumerates three reward kinds: ADS, VIP and COINS.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection

enum class RewardType{
    ADS, VIP, COINS
}
