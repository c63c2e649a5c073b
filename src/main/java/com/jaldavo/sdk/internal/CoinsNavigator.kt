/*
 * Routes the achievements list's requests to NavigationListener. Coins go to showCoins with the
 * fragment's child fragment manager, and dismiss goes back.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.goals.achievements.AchievementsListRouter

class CoinsNavigator(
    private val fragment: AchievementsListFragment,
    private val navigation: NavigationListener
) : AchievementsListRouter {

    override fun showCoins(coinsAmount: Int) {
        navigation.showCoins(coinsAmount, fragment.childFragmentManager)
    }

    override fun dismiss() {
        navigation.goBack()
    }
}
