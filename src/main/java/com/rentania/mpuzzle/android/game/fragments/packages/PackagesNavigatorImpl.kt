/*
 * Carries out each packages screen navigation request by forwarding it to AppNavigator. Some calls
 * add a fixed source for analytics or paywalls. Others pass the host fragment, or its child
 * fragment manager, so that dialogs and popups are attached to that fragment.
 */
package com.rentania.mpuzzle.android.game.fragments.packages

import androidx.fragment.app.Fragment
import app.focus.FocusType
import app.localization.PackageInfo2
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.PromoSource
import subscription.offers.SubscriptionOffer

internal class PackagesNavigatorImpl(
    val navigationListener: AppNavigator,
    val fragment: Fragment
) : PackagesNavigator {

    override fun moveCategory(categoryId: Int, search: String?) {
        navigationListener.moveCategory(categoryId, search)
    }

    override fun movePackage(packageId: Long, isDeleteModeAvailable: Boolean) {
        // Both movePackage overloads open the puzzle selector with the same fixed false as the
        // third argument.
        navigationListener.movePuzzleSelector(packageId, isDeleteModeAvailable, false)
    }

    override fun movePackage(packageInfo: PackageInfo2?, isDeleteModeAvailable: Boolean) {
        if (packageInfo != null) {
            navigationListener.movePuzzleSelector(packageInfo.id, isDeleteModeAvailable, false)
        } else {
            // A null package info opens the started puzzles selector instead of a specific
            // package.
            navigationListener.movePuzzleSelectorStartedPuzzles()
        }
    }

    override fun moveProduct(productId: String) {
        // Products opened from here are always tagged with the ads section promo source and a null
        // third argument.
        navigationListener.moveProduct(productId, PromoSource.ADS_SECTION, null)
    }

    override fun moveShop() {
        navigationListener.moveShop()
    }

    override fun moveSinglePuzzlesPackage() {
        navigationListener.movePuzzleSelectorSinglePuzzles()
    }

    override fun moveSubscription() {
        // The subscription paywall is always opened with MyCollection as its source.
        navigationListener.moveSubscribe(PaywallSource.MyCollection)
    }

    override fun moveSubscriptionOffer(offer: SubscriptionOffer?) {
        navigationListener.showSubscriptionOffer(offer, fragment.childFragmentManager)
    }

    override fun showCompletedPacksTutorial() {
        // Shows a focus dialog of the assembled package type, with its text read from the app-wide
        // context and no values for the two optional arguments.
        navigationListener.showFocusDialog(
            FocusType.ASSEMBLED_PACKAGE,
            AppContext.getInstance().getString(StringResourceIds.all_solved_packs_here),
            null,
            null,
            fragment.childFragmentManager
        )
    }

    override fun showDeletePackageDescriptionPopup(packageName: String?, packageId: Long) {
        navigationListener.showDeletePackageDescriptionPopup(
            packageName, packageId, fragment
        )
    }

    override fun showDeletePackageOrPuzzles(packageName: String, packageId: Long) {
        navigationListener.showDeletePackageOrPuzzles(
            packageName, packageId, fragment
        )
    }

    override fun showDeletePackagePopup(packageId: Long) {
        navigationListener.showDeletePackagePopup(
            packageId, fragment
        )
    }

    override fun showExtendedLanviTecPopup() {
        navigationListener.showExtendedLanviTecPopup()
    }

    override fun showNoAds() {
        navigationListener.showNoAdsPackDialog()
    }

    /**
     * Whatever code the caller passes is forwarded unchanged, together with the host fragment.
     */
    override fun showProductDownloadDeletePopup(packageCode: String) {
        navigationListener.showProductDownloadDeletePopup(
            packageCode, fragment
        )
    }
}
