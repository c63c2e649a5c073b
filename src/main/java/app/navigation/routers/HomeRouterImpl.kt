/*
 * Implements HomeRouter by forwarding each action to AppNavigator, or to DailyRouter for the daily
 * screen, and fills in fixed default arguments the caller never chooses.
 */
package app.navigation.routers

import androidx.fragment.app.Fragment
import app.daily.navigation.DailyRouter
import app.goals.GoalsFromLocation
import app.goals.GoalsTab
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesCollectionType

class HomeRouterImpl(
    val navigationListener: AppNavigator,
    val targetFragment: Fragment,
    val dailyRouterImpl: DailyRouter
) : HomeRouter {

    override fun moveDaily() {
        // A null pack id and openCurrentDay = false open the daily screen without a specific pack
        // and without the open-current-day option.
        dailyRouterImpl.moveDaily(dailyPackId = null, openCurrentDay = false)
    }

    override fun moveFeed() {
        navigationListener.moveFeed(null, null)
    }

    override fun moveMyCollection() {
        navigationListener.movePackages(PackagesCollectionType.MAIN)
    }

    override fun moveShop() {
        navigationListener.moveShop()
    }

    override fun showGoals() {
        // Always opens on the MISSIONS tab with origin NONE, and the third argument is left null.
        navigationListener.showGoals(
            GoalsTab.MISSIONS,
            GoalsFromLocation.NONE,
            null
        )
    }

    override fun showNoInternet() {
        navigationListener.showNoInternetPopup()
    }
}
