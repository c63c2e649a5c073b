/*
 * Implements the daily navigation contract by forwarding each request to the app-wide navigator,
 * or to the coins view for the coins popup. It adds the host fragment where the target call needs
 * one. The daily dialog and the two delete popups receive the fragment itself. The advent
 * progress, picture download and offline popups receive its child fragment manager instead. The
 * no-internet and paywall calls need no fragment.
 */
package app.daily.navigation

import androidx.fragment.app.Fragment
import app.advent.AdventLocation
import app.daily.DailyDayItem
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.analytics.PaywallSource

/**
 * listenerFragment must be attached whenever a child-fragment-manager method runs, since reading
 * childFragmentManager on a detached fragment throws.
 */
class DailyNavigatorImpl(private val navigation: AppNavigator,
                         private val coinsRouter: NotEnoughCoinsView,
                         private val listenerFragment: Fragment) : DailyNavigator {

    override fun showNoInternet() {
        navigation.showNoInternetPopup()
    }

    override fun showNotEnoughCoins() {
        coinsRouter.showNotEnoughCoins()
    }

    /**
     * Overrides cannot redeclare defaults, so the false default for duplicationEnabled comes from
     * DailyNavigator and the value is passed on unchanged.
     */
    override fun showDailyDialog(model: DailyDayItem, openNext: Boolean, duplicationEnabled: Boolean) =
        navigation.showDailyDialog(model, openNext, listenerFragment, duplicationEnabled)

    override fun showDeletePackageOrPuzzles(packageName: String, packageId: Long) =
        navigation.showDeletePackageOrPuzzles(packageName, packageId, listenerFragment)

    /**
     * The location is fixed to AdventLocation.DAILY, so callers of this navigator cannot choose
     * another.
     */
    override fun showChristmasAdventProgress() =
        navigation.showChristmasAdventProgress(AdventLocation.DAILY, listenerFragment.childFragmentManager)

    override fun showDeletePackageDescriptionPopup(packageName: String, packageId: Long) =
        navigation.showDeletePackageDescriptionPopup(packageName, packageId, listenerFragment)

    override fun showDownloadPictures(packageInfo: PackageInfo2) {
        navigation.showDownloadPictures(packageInfo, listenerFragment.childFragmentManager)
    }

    /**
     * Only the paywall source is forwarded and no fragment is involved.
     */
    override fun moveSubscribe(location: PaywallSource) =
        navigation.moveSubscribe(location)

    override fun showPlayOffline() =
        navigation.showPlayOffline(listenerFragment.childFragmentManager)
}
