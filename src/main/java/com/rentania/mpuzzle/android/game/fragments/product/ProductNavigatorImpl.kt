/*
 * Implements ProductNavigation by delegating every call to an AppNavigator. Buy and regular
 * subscribe calls pass their arguments through unchanged. The charity call wraps its paywall
 * source in a SubscriptionInfo typed CHARITY. The two favorites calls look up a localized string
 * and show it as an info popup.
 */
package com.rentania.mpuzzle.android.game.fragments.product

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.PaywallSource
import com.rentania.utils.analytics.SubscribeSource
import com.rentania.utils.analytics.SubscriptionInfo

class ProductNavigatorImpl(
    val navigationListener: AppNavigator,
) : ProductNavigation {

    override fun moveBuyProductDialog(
        mode: PurchaseMode,
        productCode: String,
        analytics: ProductAnalyticData?,
    ) {
        navigationListener.moveBuyProductDialog(mode, productCode, analytics)
    }

    override fun moveSubscribe(location: PaywallSource) {
        navigationListener.moveSubscribe(location)
    }

    override fun moveCharitySubscribe(location: PaywallSource) {
        // The caller's paywall source becomes subscribeFromLocation, paired with the fixed CHARITY
        // subscription type.
        navigationListener.moveCharitySubscription(
            SubscriptionInfo(
                subscribeFromLocation = location,
                subscriptionType = SubscribeSource.CHARITY
            )
        )
    }

    override fun showRemoveFromFavorites() {
        // Resolves the string at call time through the application-wide AppContext rather than an
        // activity context.
        navigationListener.showInfoPopup(AppContext.getInstance().getString(StringResourceIds.remove_from_favorites))
    }

    override fun showAddToFavorites() {
        navigationListener.showInfoPopup(AppContext.getInstance().getString(StringResourceIds.add_to_favoretes))
    }

}
