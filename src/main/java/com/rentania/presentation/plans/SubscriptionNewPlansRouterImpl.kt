/*
 * Implements the plans router by passing each popup request to the app navigator.
 */
package com.rentania.presentation.plans

import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppContext

class SubscriptionNewPlansRouterImpl(
    private val navigationListener: AppNavigator,
) : SubscriptionNewPlansRouter {

    override fun showObdeVikPopup() {
        navigationListener.showObdeVikPopup()
    }

    override fun showBillingError() {
        // The billing error text is looked up through the application context singleton and shown
        // in a generic info popup.
        val errorMessage = AppContext.getInstance().getString(StringResourceIds.conversion_offer_price_error)
        navigationListener.showInfoPopup(errorMessage)
    }

    override fun showMaintenanceRunningPopup() {
        navigationListener.showMaintenanceRunningPopup()
    }
}
