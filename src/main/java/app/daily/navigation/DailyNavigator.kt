/*
 * Declares the popups, dialogs and screen moves the daily section may request, so callers depend
 * on this contract rather than on a concrete navigator.
 */
package app.daily.navigation

import app.daily.DailyDayItem
import app.localization.PackageInfo2
import com.rentania.utils.analytics.PaywallSource

interface DailyNavigator {
    fun showNoInternet()
    fun showNotEnoughCoins()
    fun showDailyDialog(model: DailyDayItem, openNext: Boolean, duplicationEnabled: Boolean = false)
    fun showDeletePackageOrPuzzles(packageName: String, packageId: Long)
    fun showDeletePackageDescriptionPopup(packageName: String, packageId: Long)
    fun showChristmasAdventProgress()
    fun showDownloadPictures(packageInfo: PackageInfo2)
    fun moveSubscribe(location: PaywallSource)
    fun showPlayOffline()
}
