/*
 * Passes the presenter's navigation requests to the app navigator, showing the reward through the
 * achievements fragment's child fragment manager.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.achievements

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

class AchievementsListRouterImpl(
    private val fragment: AchievementsFragment,
    private val navigation: AppNavigator
) : AchievementsListRouter {

    override fun showAchievementReward(coinsAmount: Int) {
        navigation.showSimpleReward(coinsAmount, fragment.childFragmentManager)
    }

    override fun showNoInternet() {
        navigation.showNoInternetPopup()
    }
}
