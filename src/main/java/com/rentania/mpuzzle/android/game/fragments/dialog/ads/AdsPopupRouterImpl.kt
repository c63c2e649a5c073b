/*
 * Forwards each popup route to AppNavigator and fills in the extra arguments that AppNavigator's
 * methods take.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.ads

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.PromoSource

class AdsPopupRouterImpl(
        val mNavigationListener: AppNavigator
) : AdsPopupRouter {

    override fun moveCategory(categoryId: Int) {
        mNavigationListener.moveCategory(categoryId, null)
    }

    override fun moveProduct(productCode: String) {
        // Product screens opened from the popup are tagged with PromoSource.ADS_SECTION as their
        // source.
        mNavigationListener.moveProduct(productCode, PromoSource.ADS_SECTION, null)
    }

    override fun openUrl(url: String) {
        mNavigationListener.openUrl(url)
    }

    override fun showGetPackageInfoError() {
        // The error text is resolved through the app-wide AppContext instance rather than a view
        // context, then shown as an info popup.
        mNavigationListener.showInfoPopup(AppContext.getInstance().getString(StringResourceIds.get_package_info_error))
    }
}
