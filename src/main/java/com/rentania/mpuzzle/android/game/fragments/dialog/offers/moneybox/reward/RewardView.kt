/*
 * Contract the reward presenter drives: updateContent shows the reward figures and exit closes the
 * screen.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.offers.moneybox.reward

interface RewardView {
    fun exit()
    fun updateContent(
        rewardCoins: Int,
        accumulatedCoins: Int,
        isMoneyboxCompletedFull: Boolean,
        coinsProgressFull: Int
    )
}
