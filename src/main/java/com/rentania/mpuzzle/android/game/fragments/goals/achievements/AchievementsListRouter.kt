/*
 * Navigation after a claim: coin reward popup or no-internet popup.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements

interface AchievementsListRouter {
    fun showAchievementReward(coinsAmount: Int)
    fun showNoInternet()
}
